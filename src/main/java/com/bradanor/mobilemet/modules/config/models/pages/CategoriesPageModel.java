package com.bradanor.mobilemet.modules.config.models.pages;

import com.bradanor.mobilemet.utils.config.models.PageModel;

import java.util.List;

/**
 * The RSS categories page (STD_RSS): one swipe page per configured feed.
 */
public class CategoriesPageModel extends PageModel {
    /**
     * Each entry pairs one feed with its category name.
     */
    public List<CategoriesFeedModel> feed_list;
}
