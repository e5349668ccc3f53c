package com.bradanor.mobilemet.modules.config.models.pages;

/**
 * A configured RSS feed: its id in FeedProvider, its link, and how its items show ("link" opens
 * an item's page, anything else shows its content).
 */
public class FeedModel {
    /**
     * Stored in the feed column of each of the feed's item rows.
     */
    public long _id;
    public String url;
    public String item_display;
}
