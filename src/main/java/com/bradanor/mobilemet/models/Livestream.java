package com.bradanor.mobilemet.models;

import java.io.Serializable;
import java.util.List;

/**
 * The configured livestreams (the configuration's "livestream"): each with its title, stream
 * link, thumbnail link and the UTC time it was last updated (yyyy-MM-dd'T'HH:mm:ss).
 */
public class Livestream {
    public static class LivestreamItem implements Serializable {
        private String title;
        private String url;
        private String image;
        private String updated;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        /**
         * The update time as text, unparsed, in the form yyyy-MM-dd'T'HH:mm:ss, UTC.
         */
        public String getUpdated() {
            return updated;
        }

        /**
         * Both links are replaced together.
         */
        public void setLinks(String url, String image) {
            this.url = url;
            this.image = image;
        }
    }

    private List<LivestreamItem> items;

    /**
     * The list held, not a copy; changing it changes these livestreams.
     */
    public List<LivestreamItem> getItems() {
        return items;
    }
}
