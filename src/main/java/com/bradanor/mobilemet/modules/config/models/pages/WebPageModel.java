package com.bradanor.mobilemet.modules.config.models.pages;

import com.bradanor.mobilemet.utils.config.models.PageModel;

/**
 * A configured web page (STD_WEB): its link.
 */
public class WebPageModel extends PageModel {
    public static class Link {
        public String url;
    }

    public Link www;
}
