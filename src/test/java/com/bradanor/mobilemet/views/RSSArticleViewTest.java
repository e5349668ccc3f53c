/*
 * Opens the main activity on the article tab and checks that the tab's web view is given the
 * newest item of the feed that the test server serves, and that the fragment keeps that item's
 * link.
 */
package com.bradanor.mobilemet.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSSArticleViewTest {
    @Test
    public void theArticleTabShowsTheNewestItemOfTheServedFeed() throws Exception {
        Phone phone = new Phone();
        phone.launch(new Intent().putExtra("tab", "STD_ARTICLE"));
        // Two seconds on the phone's clock let the tab load, with the terms dialog and any
        // permission request answered by the phone.
        phone.run(2000);
        MobileMetActivity main = (MobileMetActivity) phone.current();
        RSSArticleView article = (RSSArticleView) main.getSupportFragmentManager().findFragmentByTag("STD_ARTICLE");
        WebView view = article.getView().findViewById(R.id.webview);
        // The HTML arrives only after the feed is fetched, so the main thread is run until the web
        // view has been handed data, failing after ten seconds.
        TestHost.await(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);

        String html = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Severe storm season begins") && html.contains("Warm, moist air returns"));
        // The older item's title is absent, so only the newest item is rendered.
        assertFalse(html.contains("Spring flood outlook"));
        // The link is the newest item's page on the local test server.
        assertEquals("http://localhost:18080/pages/storm-season.html", article.link);
    }
}
