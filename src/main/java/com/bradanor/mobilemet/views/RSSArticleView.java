/*
 * Shows the newest item of the page's configured RSS feed in the inherited web view, either by
 * loading its URL or as HTML built from its title, author and content. onViewCreated starts loader
 * 0, and onCreateLoader queries the feed provider for that feed. onLoadFinished fills link and
 * title and loads the page, while onLoaderReset blanks the view and clears them. The share menu
 * item sends link and title once a load has set them.
 */
package com.bradanor.mobilemet.views;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.models.FeedProvider;
import com.bradanor.mobilemet.modules.config.models.pages.RSSArticlePageModel;
import com.bradanor.mobilemet.utils.config.SybeMexConfig;
import com.bradanor.mobilemet.views.web.TabletWebView;
import com.sybemex.forecastsdk.utils.Logger;

public class RSSArticleView extends TabletWebView implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * onLoadFinished reads these columns by index, so their order matters: 0 title, 1 author, 2
	 * content, 3 url.
	 */
	public static final String[] projection = {
			"title",
			"author",
			"content",
			"url"
	};

	protected static final String TAG = "BaronWx:RSSArticleView";
	
	public String link = null,
				   title = null;

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
	{
		Logger.dLog( TAG, "onCreateOptionsMenu", getContext() );
		super.onCreateOptionsMenu(menu, inflater);
		
		inflater.inflate(R.menu.rss_article_view_options, menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		custom_layout = R.layout.tablet_articles_webview;
		
		// The tablet_mode flag picks the script: phone_article.js when it is false,
		// tablet_article.js when it is true.
		if( !getResources().getBoolean(R.bool.tablet_mode) )
			javascript_src = "phone_article.js";
		else
			javascript_src = "tablet_article.js";
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyOptionsMenu()
	{
		Logger.dLog( TAG, "onDestroyOptionsMenu", getContext() );
		super.onDestroyOptionsMenu();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Logger.dLog( TAG, "onOptionsItemSelected()", getContext() );
		switch(item.getItemId())
		{
		case R.id.shareArticle:
			// Sharing needs a loaded article; before that the tap is ignored. Every item, share
			// included, still goes on to super.
			if( link != null && title != null )
			{					
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
				sendIntent.putExtra(Intent.EXTRA_TEXT, link);
				startActivity(Intent.createChooser(sendIntent, "Share Link"));
			}
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onLoaderReset(@NonNull Loader<Cursor> loader)
	{
		if( webview != null )
			webview.loadUrl("about:blank");
		
		link = null;
		title = null;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// link is still null here if no article has loaded yet.
		Util.logPageView(getActivity().getApplicationContext(), this, link);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		LoaderManager.getInstance(this).initLoader( 0, null, this );
	}

	@NonNull
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		RSSArticlePageModel page = (RSSArticlePageModel) SybeMexConfig.getPage(this);
		// The sort clause carries LIMIT 1, so the cursor holds at most the single newest row for
		// the feed.
		return new CursorLoader(getActivity(), FeedProvider.Items.CONTENT_URI, projection, "feed = ?", 
				new String[] { String.valueOf(page.feed._id) }, "date DESC LIMIT 1" );
	}

	@Override
	public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data)
	{
		RSSArticlePageModel page = (RSSArticlePageModel) SybeMexConfig.getPage(this);
		
		if (data.moveToFirst())
		{
			link = data.getString(3);
			title = data.getString(0);
			
			// The feed's item_display setting picks the mode: "link", in any letter case, opens
			// the article URL, and any other value renders the stored content.
			if ( page.feed.item_display.equalsIgnoreCase("link") )
			{
				webview.loadUrl( data.getString(3) );
			}
			else
			{
				String html = Util.formatArticle(data.getString(0), // Title 
												 data.getString(1), // Author 
												 data.getString(2)); // Content
				
				webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			}
		}
		else
			webview.loadUrl("about:blank");
	}
}
