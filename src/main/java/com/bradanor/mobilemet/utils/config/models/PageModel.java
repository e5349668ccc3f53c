package com.bradanor.mobilemet.utils.config.models;

/**
 * A page of the app's configuration: its id, the kind of page (a TabController.TabType name) and
 * its title; a plain web page (WebViewFragment) has its HTML content or its url.
 */
public class PageModel {
    /**
     * Matched against the fragment's page_id argument by SybeMexConfig.getPage.
     */
    public int page_id;
    public String type;
    public String title;
    public String content;
    public String url;
}
