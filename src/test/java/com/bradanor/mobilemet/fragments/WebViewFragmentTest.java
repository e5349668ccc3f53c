/*
 * Covers the web page fragment in two ways: as a tab showing inline HTML, and as a page pushed
 * through the app router that fetches a URL. The second test checks the refresh cycle: a finished
 * fetch clears refreshTask, and a later refresh() sets a new one.
 */
package com.bradanor.mobilemet.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    @Test
    public void thePlainWebPageShowsItsInlineHtml() throws Exception {
        Phone phone = new Phone();
        phone.launch(null);
        phone.run(3000);
        MobileMetActivity main = (MobileMetActivity) phone.current();
        main.tabHost.setCurrentTabByTag("HTML");
        // Idling the main looper runs the tab switch's pending transaction and the page's load,
        // which are posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        WebViewFragment page = (WebViewFragment) main.getSupportFragmentManager().findFragmentByTag("HTML");
        // Robolectric's shadow WebView keeps the last loadDataWithBaseURL call, which shows the
        // HTML the page handed to the web view.
        assertTrue(shadowOf(page.webview).getLastLoadDataWithBaseURL().data.contains("<h1>MobileMet</h1>"));
    }

    @Test
    public void aFetchedPageClearsItsTaskSoThatTheNextRefreshFetchesAgain() throws Exception {
        Phone phone = new Phone();
        phone.launch(null);
        phone.run(2000);
        MobileMetActivity main = (MobileMetActivity) phone.current();
        // The page is built by hand with only a "url" argument, then shown through the router like
        // any pushed page.
        WebViewFragment page = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", "http://localhost:18080/pages/radar-guide.html");
        page.setArguments(args);
        main.getAppRouter().pushPage(main, page);
        TestHost.await(() -> page.loaded);
        // A completed fetch leaves no task behind; if one stayed, the next refresh would not start
        // a new fetch.
        assertNull(page.refreshTask);
        assertTrue(shadowOf(page.webview).getLastLoadDataWithBaseURL().data.contains("Reading the radar"));

        page.refresh();
        assertNotNull(page.refreshTask);
    }
}
