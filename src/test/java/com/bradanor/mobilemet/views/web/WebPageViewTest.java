/*
 * Drives the app's web tab under Robolectric. Each test launches the home activity on the STD_WEB
 * tab through the Phone test helper and finds the WebPageView fragment under that same tag. It
 * then calls the shadowed WebView clients or the app router directly. The checks cover the URL the
 * tab loads and shares, the script injected after a page finishes, the ad container and action bar
 * around full-screen video, and how pushed TabletWebViewFragment pages treat their url argument.
 * The main field is filled only by openWebTab, so every test calls it first.
 */
package com.bradanor.mobilemet.views.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.activities.PlayerActivity;
import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebPageViewTest {
    private static final String PAGE = "http://localhost:18080/pages/radar-guide.html";

    /**
     * Null until openWebTab has run; the menu, chooser and router calls all go through it.
     */
    private MobileMetActivity main;

    private WebPageView openWebTab() throws Exception {
        Phone phone = new Phone();
        // The tab extra and the fragment tag must be the same string, because the lookup below
        // finds the fragment by the name the intent asked for.
        phone.launch(new Intent().putExtra("tab", "STD_WEB"));
        phone.run(2000);
        main = (MobileMetActivity) phone.current();
        // Cast directly, so a missing fragment surfaces as null and a different fragment type
        // surfaces as a ClassCastException.
        return (WebPageView) main.getSupportFragmentManager().findFragmentByTag("STD_WEB");
    }

    @Test
    public void theWebTabLoadsItsConfiguredPageAndSharesItsLink() throws Exception {
        WebPageView page = openWebTab();
        assertEquals(PAGE, shadowOf(page.webview).getLastLoadedUrl());

        shadowOf(main).clickMenuItem(R.id.shareArticle);
        // The started intent wraps the real share intent under EXTRA_INTENT, so the page URL is
        // read from the inner intent's EXTRA_TEXT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFinishedPageRunsThePageScript() throws Exception {
        WebPageView page = openWebTab();
        List<String> loaded = new ArrayList<>();
        // Overrides loadUrl to record the URL instead of loading it, so the script URL that the
        // client injects can be read back.
        WebView view = new WebView(main) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
            }
        };
        // Calls the fragment's own WebViewClient but passes the recording view instead of
        // page.webview, so the injected URL lands in the list.
        shadowOf(page.webview).getWebViewClient().onPageFinished(view, PAGE);
        assertTrue(page.javascript.contains("android.launch"));
        // The script must arrive wrapped as an immediately invoked function in a javascript: URL;
        // a body f becomes javascript:(f)(); and is the first URL loaded.
        assertEquals(String.format("javascript:(%s)();", page.javascript), loaded.get(0));
    }

    @Test
    public void aFullScreenVideoHidesTheAdAndTheActionBarUntilItEnds() throws Exception {
        WebPageView page = openWebTab();
        View ad = page.getView().findViewById(R.id.adContainer);
        WebChromeClient chrome = shadowOf(page.webview).getWebChromeClient();

        // The empty lambda stands in for the CustomViewCallback. Visibility is checked only after
        // the main looper idles, so changes posted to it have run.
        chrome.onShowCustomView(new View(main), () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ad.getVisibility());
        assertFalse(main.getSupportActionBar().isShowing());

        // Hiding the custom view must undo both changes, showing the ad and the action bar again.
        chrome.onHideCustomView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(main.getSupportActionBar().isShowing());
    }

    @Test
    public void anM3u8LinkInAPushedPageStartsThePlayerAndPopsThePage() throws Exception {
        openWebTab();
        String stream = "http://localhost:18080/streams/live.m3u8";
        // A pushed page whose url ends in .m3u8 is expected to hand off to PlayerActivity with the
        // same url and then remove itself, so isAdded turns false.
        TabletWebViewFragment page = new TabletWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", stream);
        page.setArguments(args);
        main.getAppRouter().pushPage(main, page);
        shadowOf(Looper.getMainLooper()).idle();

        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(stream, player.getStringExtra("url"));
        assertFalse(page.isAdded());
    }

    @Test
    public void aPushedPageWithoutArgumentsShows() throws Exception {
        openWebTab();
        // No arguments bundle is set at all, and the page must still reach the resumed state after
        // the push.
        TabletWebViewFragment page = new TabletWebViewFragment();
        main.getAppRouter().pushPage(main, page);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isResumed());
    }
}
