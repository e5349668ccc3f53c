package com.bradanor.mobilemet.modules.config.models.pages;

/**
 * A feed of the categories page, under its category name.
 */
public class CategoriesFeedModel {
    /**
     * Its _id is the argument of FeedProvider's "feed = ?" query.
     */
    public FeedModel feed;
    public String category;
}
