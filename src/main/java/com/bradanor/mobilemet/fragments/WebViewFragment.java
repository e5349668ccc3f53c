/*
 * Shows either inline HTML or a URL in a WebView whose settings and clients are set up in
 * onCreateView. Each resume calls refresh, which picks the source from the arguments: a content
 * string loads directly, a url starts a RefreshTask kept in refreshTask, and neither shows a blank
 * page. Resume then activates the shared progress bar manager and logs a page view, and onPause
 * deactivates the manager. The youtube.js asset is read once into youtube_fix.
 */
package com.bradanor.mobilemet.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.sybemex.forecastsdk.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressWarnings("unused")
public class WebViewFragment extends Fragment {

	public AsyncTask refreshTask = null;

	protected LinearLayout webframe;
	protected WebView webview;
	protected FrameLayout mainframe;
	protected View custom = null;
	protected WebChromeClient.CustomViewCallback customcallback = null;
	protected String rss_etag = "";
	protected String rss_modified = "";
	protected String youtube_fix = "";
	protected boolean destroyed = false;
	public String pendingUrl = null;
	public boolean loaded = false;
	public View rootView;
	public Util.ProgressBarManager progressBarManager;

	/**
	 * Looks up views in the inflated root, so it works only after makeView has run in
	 * onCreateView.
	 */
	public View findViewById( int id ){
		return rootView.findViewById(id);
	}

	public void loadJavaScript() {
		// The asset is read only while youtube_fix is empty, so a recreated view reuses the text.
		// If reading fails, the field stays empty and the next onCreateView tries again.
		if( youtube_fix.length( ) == 0 ) {
			try {
				StringBuilder builder = new StringBuilder( );
				InputStream stream = getActivity( ).getAssets( ).open( "youtube.js" );
				InputStreamReader reader = new InputStreamReader( stream );
				// Reads in 1024-character chunks until read returns -1 at the end of the stream.
				char[] buffer = new char[ 1024 ];
				int len;
				while( true ) {
					len = reader.read( buffer );
					if( len == -1 ) { break; }
					builder.append( buffer, 0, len );
				}
				reader.close( );
				youtube_fix = builder.toString( );
			} catch( IOException e ) { /* youtube_fix stays empty */ }
		}
	}

	/**
	 * A subclass may override this to inflate another layout, but that layout must contain every
	 * id looked up in onCreateView.
	 */
	public View makeView(LayoutInflater inflater, ViewGroup container){
		return inflater.inflate( R.layout.webview, container, false );
	}

	public View onCreateView( @NonNull final LayoutInflater inflater,
	                          final ViewGroup container, final Bundle savedInstanceState ) {
		// destroyed and loaded are reset for each new view. onDestroy sets destroyed again.
		destroyed = false;

		rootView = makeView(inflater, container);

		progressBarManager = SybeMexApplication.getInstance().getProgressBarManager();

		mainframe = (FrameLayout) findViewById( R.id.topWebView );
		webframe = (LinearLayout) findViewById( R.id.topLevelView );
		loadJavaScript();

		loaded = false;
		webview = (WebView) findViewById( R.id.webviewer );
		webview.getSettings( ).setLayoutAlgorithm( WebSettings.LayoutAlgorithm.NORMAL );
		webview.getSettings( ).setDomStorageEnabled( true );
		webview.getSettings( ).setAllowContentAccess( true );
		webview.getSettings( ).setJavaScriptEnabled( true );
		webview.getSettings( ).setPluginState( WebSettings.PluginState.ON_DEMAND );
		webview.setWebChromeClient( new FragmentChromeClient( this ) );
		webview.setWebViewClient( new WebViewFragmentClient( this ) );

		return rootView;
	}

	@Override
	public void onDestroy( ) {
		super.onDestroy( );
		destroyed = true;
		// If a full-screen custom view is showing, it is hidden and customcallback is notified, so
		// the web content can leave that mode.
		if( custom != null ) {
			custom.setVisibility( View.GONE );
			customcallback.onCustomViewHidden( );
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		progressBarManager.deactivate(this);
	}

	@Override
	public void onResume() {
		Logger.dLog("BROWSER", "onResume()", getContext());
		super.onResume();
		// refresh runs before the progress bar manager is activated and before the page view is
		// logged. The url logged comes from the arguments and is null when only content was given.
		refresh();
		progressBarManager.activate(this);
		Bundle args = getArguments();
		String url = args.getString("url");
		Util.logPageView(getActivity().getApplicationContext(), this, url);
	}

	public void refresh() {
		// Only one RefreshTask is started while refreshTask is set; later calls return without
		// reloading.
		if(refreshTask != null) { return; }

		Bundle args = getArguments();
		// content takes priority over url when both are present. It loads as UTF-8 HTML with no
		// base URL.
		if(args.containsKey("content")) {
			webview.loadDataWithBaseURL( null, args.getString( "content" ), "text/html", "utf-8", null );
		}
		else if(args.containsKey( "url" )) {
			refreshTask = new RefreshTask(this);
			refreshTask.execute(new Bundle[]{ args });
		}
		else {
			webview.loadUrl( "about:blank" );
		}
	}
}
