package com.bradanor.mobilemet.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An RSS feed as FeedParser reads it: its items, newest first once sorted.
 */
public class Feed {
    public long _id;
    public final List<Item> items = new ArrayList<>();

    public static class Item implements Comparable<Item> {
        public static class Media {
            public String url;
            public String mimetype;
            public int width;
            public int height;
        }

        public static class Enclosure {
            public String url;
            public String mimetype;
        }

        /** The item's place in the feed's text. */
        public final int index;
        public String title, guid, content, description, url, author;
        public Media thumbnail, media;
        public final List<Enclosure> enclosures = new ArrayList<>();
        public Date date;

        public Item(int index) {
            this.index = index;
        }

        /** Newest first; undated items keep their order in the feed, after the dated ones. */
        @Override
        public int compareTo(Item other) {
            // Reversed order so later dates sort first.
            if (date != null && other.date != null && !date.equals(other.date)) {
                return other.date.compareTo(date);
            }
            // Exactly one is dated: the dated one goes first.
            if ((date == null) != (other.date == null)) {
                return date == null ? 1 : -1;
            }
            // Equal dates or both undated fall back to feed order, so no two items compare equal.
            // Dates 5, none (index 0), 9 sort as 9, 5, none.
            return Integer.compare(index, other.index);
        }
    }
}
