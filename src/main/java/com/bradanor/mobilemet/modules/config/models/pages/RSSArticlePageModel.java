package com.bradanor.mobilemet.modules.config.models.pages;

import com.bradanor.mobilemet.utils.config.models.PageModel;

/**
 * A page showing the newest article of a feed (STD_ARTICLE).
 */
public class RSSArticlePageModel extends PageModel {
    /**
     * The same FeedModel as the categories page, so the stored items are shared.
     */
    public FeedModel feed;
}
