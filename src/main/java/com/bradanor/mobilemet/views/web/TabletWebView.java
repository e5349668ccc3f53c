package com.bradanor.mobilemet.views.web;

/**
 * The base of the configured web pages (WebPageView, RSSArticleView): TabletWebViewFragment
 * already holds its fields, layout, script and lifecycle.
 */
public class TabletWebView extends TabletWebViewFragment {
}
