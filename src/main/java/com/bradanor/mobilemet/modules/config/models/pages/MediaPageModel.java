package com.bradanor.mobilemet.modules.config.models.pages;

import com.bradanor.mobilemet.utils.config.models.PageModel;

import java.util.List;

/**
 * The media page (STD_MEDIA): the streams its play button starts.
 */
public class MediaPageModel extends PageModel {
    /**
     * One stream the media page can play: its title and link.
     */
    public static class Stream {
        public String title;
        public String url;
    }

    public List<Stream> streams;
}
