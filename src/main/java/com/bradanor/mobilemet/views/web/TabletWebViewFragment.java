/*
 * A fragment that hosts a video-enabled WebView. onCreate creates the JavaScript bridge.
 * onCreateView inflates the layout, reads the injected script from assets once and configures the
 * WebView settings. It also installs a FragmentWebViewClient in mode 1 plus a fullscreen-capable
 * chrome client. onStart calls refresh, which loads the arguments: "content" as HTML with an
 * optional base URL, or "url" as a page. An m3u8 url is instead handed to PlayerActivity one time,
 * and the hosting page is then popped. onDestroyView blanks the page and drops the view
 * references, and onDestroy closes the bridge.
 */
package com.bradanor.mobilemet.views.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.session.FullscreenToggleCallback;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.activities.PlayerActivity;
import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.views.video.VideoEnabledWebChromeClient;
import com.bradanor.mobilemet.views.video.VideoEnabledWebView;
import com.sybemex.forecastsdk.utils.Logger;

import webchrome.FragmentChromeClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TabletWebViewFragment extends Fragment {

    protected static final String TAG = "TabletWebView";
    public static final int DEFAULT_MODE = 0;

    // Main view of the webview.
    protected FrameLayout mainframe;
    // Webview panel.
    protected LinearLayout webframe;

    // Custom layout.
    protected int custom_layout = R.layout.tablet_twitter_webview;

    // Custom view, for video display.
    protected View custom = null;

    // Custom view callback, for video display.
    protected WebChromeClient.CustomViewCallback customcallback = null;

    /**
     * This is created in onCreateView, so isPlayingVideoFullScreen throws NullPointerException if
     * it is called before the view exists.
     */
    protected VideoEnabledWebChromeClient webChromeClient;

    // Inner webview.
    protected VideoEnabledWebView webview;

    // Javascript to inject, loaded from javascript_src.
    protected String javascript = "";

    /**
     * The asset path read by loadJavaScript; setting it to null disables injection.
     */
    protected String javascript_src = "fix_twitter_links.js";

    protected boolean destroyed = false;

    // Automatically refresh on start.
    protected boolean autorefresh = true;

    protected boolean intercept = false;

    /**
     * Set once an m3u8 url has been passed to the player. From then on, refresh neither relaunches
     * the player nor loads that url, for the life of this fragment instance.
     */
    protected Boolean videoPlayed = false;

    public boolean isPlayingVideoFullScreen() {
        return webChromeClient.isVideoFullscreen();
    }

    // Javascript thunk.
    // Allows javascript to send messages to the hosting object.
    protected JavascriptThunk jsobj;

    // ----------------------------------------------------------------------
    // JavascriptThunk.
    // Thunk class which the webpage will hit.
    public class JavascriptThunk
    {
        /**
         * Set by close during onDestroy. Page script reads it through isClosed to learn that the
         * fragment is gone.
         */
        public boolean closed = false;

        public JavascriptThunk()
        {
        }

        public void close()
        {
            closed = true;
        }

        /**
         * Methods exposed through the bridge run on a WebView background thread, not on the UI
         * thread.
         */
        @JavascriptInterface
        public boolean isClosed()
        {
            return closed;
        }

        @JavascriptInterface
        public void log(String message)
        {
            Logger.iLog(TAG, String.format("JS message: %1$s", message), getContext());
        }

        @JavascriptInterface
        public void launch(String url)
        {
            Logger.iLog(TAG, String.format("Launch: %1$s", url), getContext());
            // Non-network schemes are ignored without any message to the page.
            if (!URLUtil.isNetworkUrl(url)) {
                return;
            }
            // An implicit VIEW intent with the BROWSABLE category, and with its component and
            // selector cleared, lets the system choose an app that handles web links.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setComponent(null);
            i.setSelector(null);
            startActivity(i);
        }
    }

    // ----------------------------------------------------------------------
    // Creation methods.
    public void loadJavaScript()
    {
        // The loaded text is cached in javascript, so later calls, one per onCreateView, return
        // without reading the asset again.
        if (javascript.length() > 0)
            return;
        if (null != javascript_src) {
            try {
                StringBuilder buf=new StringBuilder();
                // getActivity must be non-null here, which holds when this is called from
                // onCreateView.
                InputStream ifs = getActivity().getAssets().open(javascript_src);
                InputStreamReader ifsreader= new InputStreamReader(ifs);
                char[] inputBuffer= new char[1024];
                int charRead;
                // Reads 1024 characters at a time, decoding with the reader's default charset.
                while ((charRead=ifsreader.read(inputBuffer))!=-1) {
                    buf.append(inputBuffer, 0, charRead);
                }
                ifsreader.close();
                // This is assigned only after the whole asset has been read. A failed read
                // therefore leaves javascript empty, and the next call tries again.
                javascript = buf.toString();
            } catch (IOException e) {
                // Just silently continue.
            }
        }
    }

    /**
     * Returns true when it handled a back press by stepping back in the page history. It returns
     * false when there is no view or no history, leaving the caller to handle back itself.
     */
    public boolean moveBackBrowserIfNeeded()
    {
        if (webview == null) {
            return false;
        }
        if (webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return false;
    }

    // ----------------------------------------------------------------------
    // Fragment Implementation.

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Logger.dLog(TAG, "onCreate", getContext());
        // Without this call the fragment's onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true);
        // The bridge is created before any view so that onCreateView can register it. It then
        // survives view recreation until onDestroy.
        jsobj = new JavascriptThunk();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        Logger.dLog(TAG, "onCreateOptionsMenu", getContext());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.dLog(TAG, "onCreateView", getContext());

        // Create webview frame.
        destroyed = false;
        // The layout is inflated with no parent, so no layout params from the container are
        // applied.
        View sview = inflater.inflate(custom_layout,null,false);

        sview.setBackgroundColor(getResources().getColor(R.color.tablet_web_view_background_color));
        Util.setupAd(this, sview, 0);
        AppCompatActivity callingAct = (AppCompatActivity) getActivity();

        // This must run before a page finishes loading, because the WebViewClient reads javascript
        // at that point.
        loadJavaScript();

        // Lookup the subviews.
        RelativeLayout webParentView = (RelativeLayout) sview.findViewById(R.id.webviewparent);
        RelativeLayout adContainer = (RelativeLayout) sview.findViewById(R.id.adContainer);


        // Get web view, navigate to new view.
        webview = (VideoEnabledWebView) sview.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDomStorageEnabled(true);
        // This ON_DEMAND value is overwritten by the ON set two lines below.
        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Every load goes to the network instead of the cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Lets the video play() script injected after page load start media without a user tap.
        webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // This chrome client is replaced by the VideoEnabledWebChromeClient set below, because
        // only the last setWebChromeClient call stays in effect.
        webview.setWebChromeClient(new FragmentChromeClient(this, 2));

        // Mode 1 makes the client cast this fragment to TabletWebViewFragment when it reads
        // javascript.
        webview.setWebViewClient(new FragmentWebViewClient(1, this));
        // Exposes the bridge to page script as window.android.
        webview.addJavascriptInterface(jsobj, "android");

        ViewGroup videoLayout = (ViewGroup) sview.findViewById(R.id.videoLayout);
        View nonVideoLayout = sview.findViewById(R.id.nonVideoLayout);

        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout,null, webview);
        webChromeClient.setOnToggledFullscreen(new FullscreenToggleCallback(this, 8, adContainer,callingAct));
        webview.setWebChromeClient(webChromeClient);

        return sview;
    }

    @Override
    public void onDestroy()
    {
        Logger.dLog(TAG, "onDestroy()", getContext());
        super.onDestroy();
        // Lets page script see, through isClosed, that the fragment is gone.
        jsobj.close();
        // If a custom view is still shown, it is hidden and the WebView is told through the
        // callback. customcallback must be set whenever custom is set.
        if (custom != null) {
            custom.setVisibility(View.GONE);
            customcallback.onCustomViewHidden();
        }
    }

    @Override
    public void onDestroyView() {
        Logger.dLog(TAG, "onDestroyView()", getContext());
        super.onDestroyView();
        // Loading a blank page unloads the current one, including any playing media, before the
        // references are dropped.
        webview.loadUrl("about:blank");
        // Detach subviews.
        mainframe = null;
        webframe = null;
        // With webview null, moveBackBrowserIfNeeded returns false until the next onCreateView.
        webview = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Context context = getActivity().getApplicationContext();
        final Bundle args = getArguments();
        // A fragment without arguments, which refresh allows for, has no url.
        String url = args == null || !args.containsKey("url") ? null : args.getString("url");
        Util.logPageView(context, this, url);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreateView, so webview exists at this point. Each restart reloads the
        // page from the arguments.
        if (autorefresh)
            refresh();
    }

    // ----------------------------------------------------------------------
    // Methods.

    // Refresh the web content.
    public void refresh() {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("content")) {
            String baseurl = null;
            if (bundle.containsKey("baseurl"))
                baseurl = bundle.getString("baseurl");
            webview.loadDataWithBaseURL(baseurl, bundle.getString("content"), "text/html", "utf-8", null);
        } else if (bundle.containsKey("url")) {
            if (bundle.getString("url").contains("m3u8") && !videoPlayed) {
                Uri uri = Uri.parse(bundle.getString("url"));
                Intent playerActivityIntent = new Intent(getContext(), PlayerActivity.class);
                playerActivityIntent.putExtra("url", bundle.getString("url"));
                playerActivityIntent.putExtra("mimetype", "video/m3u8");
                // setDataAndType sets both values together, because setData alone would clear the
                // type.
                playerActivityIntent.setDataAndType(uri, "video/m3u8");
                try {
                    getContext().startActivity(playerActivityIntent);
                } catch (ActivityNotFoundException ex) {
                    // The failure is only logged; videoPlayed is still set and the page is still
                    // popped.
                    Log.i("TabletCategoriesView", "ActivityNotFoundException: " + ex.getLocalizedMessage());
                }
                videoPlayed = true;
                FragmentActivity activity = getActivity();
                // Only a MobileMetActivity exposes the router, so under any other activity the
                // fragment stays in place after the launch.
                if ((activity instanceof MobileMetActivity)) {
                    ((MobileMetActivity)activity).getAppRouter().popPage((MobileMetActivity)activity);
                }
            }
            else {
                // This branch also catches an m3u8 url once videoPlayed is true. Returning here
                // keeps the stream out of the WebView on later onStart calls.
                if (videoPlayed) {
                   return;
                }
                webview.loadUrl(bundle.getString("url"));
            }
        }
    }
}
