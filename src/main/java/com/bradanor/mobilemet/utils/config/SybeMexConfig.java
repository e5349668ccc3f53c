/*
 * Builds the app's page list and livestream from the raw config resource when constructed, and
 * turns every link in them into an absolute URL against the pages host. Gson parses each entry of
 * the "pages" array into the model class that its "type" selects. Its type-specific links and its
 * own url are resolved, and the page is appended in file order. getFeed and getPage then search
 * that list by feed id or page id, but getPage reads the list of the application's shared config,
 * not this instance.
 */
package com.bradanor.mobilemet.utils.config;

import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.models.Livestream;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.modules.config.models.pages.CategoriesFeedModel;
import com.bradanor.mobilemet.modules.config.models.pages.CategoriesPageModel;
import com.bradanor.mobilemet.modules.config.models.pages.FeedModel;
import com.bradanor.mobilemet.modules.config.models.pages.MediaPageModel;
import com.bradanor.mobilemet.modules.config.models.pages.RSSArticlePageModel;
import com.bradanor.mobilemet.modules.config.models.pages.WebPageModel;
import com.bradanor.mobilemet.utils.config.models.PageModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's configuration (res/raw/config.json): the pages the tabs show. Links in it that are
 * relative lead to the pages host (R.string.pagesHost).
 */
public class SybeMexConfig {
    /**
     * Bundle key under which a fragment's arguments carry the int id of its page; getPage reads
     * it.
     */
    public static final String PAGE_ID = "page_id";

    public List<PageModel> pages = new ArrayList<>();
    /** The livestreams list; null when none is configured. */
    public Livestream livestream;

    public SybeMexConfig() {
        SybeMexApplication app = SybeMexApplication.getInstance();
        // try-with-resources closes the reader on every path; an IOException while opening or
        // reading is rethrown as IllegalStateException.
        try (InputStreamReader reader = new InputStreamReader(app.getResources().openRawResource(R.raw.config), StandardCharsets.UTF_8)) {
            String host = app.getString(R.string.pagesHost);
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement page : config.getAsJsonArray("pages")) {
                // An unknown type falls back to the plain PageModel, and only its own url is
                // resolved below.
                PageModel model = new Gson().fromJson(page, pageModelClass(page.getAsJsonObject().get("type").getAsString()));
                if (model instanceof WebPageModel) {
                    ((WebPageModel) model).www.url = resolve(host, ((WebPageModel) model).www.url);
                } else if (model instanceof RSSArticlePageModel) {
                    ((RSSArticlePageModel) model).feed.url = resolve(host, ((RSSArticlePageModel) model).feed.url);
                } else if (model instanceof CategoriesPageModel) {
                    for (CategoriesFeedModel feed : ((CategoriesPageModel) model).feed_list) {
                        feed.feed.url = resolve(host, feed.feed.url);
                    }
                } else if (model instanceof MediaPageModel) {
                    for (MediaPageModel.Stream stream : ((MediaPageModel) model).streams) {
                        stream.url = resolve(host, stream.url);
                    }
                }
                // Runs for every kind of page; a missing url stays null and is not resolved.
                model.url = model.url == null ? null : resolve(host, model.url);
                pages.add(model);
            }
            // With no "livestream" key Gson returns null, and the item loop is skipped.
            livestream = new Gson().fromJson(config.get("livestream"), Livestream.class);
            if (livestream != null && livestream.getItems() != null) {
                for (Livestream.LivestreamItem item : livestream.getItems()) {
                    item.setLinks(resolve(host, item.getUrl()), resolve(host, item.getImage()));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("The configuration cannot be read", e);
        }
    }

    /** The model class of a kind of page. */
    private static Class<? extends PageModel> pageModelClass(String type) {
        switch (type) {
            case "STD_WEB":
                return WebPageModel.class;
            case "STD_ARTICLE":
                return RSSArticlePageModel.class;
            case "STD_RSS":
                return CategoriesPageModel.class;
            case "STD_MEDIA":
                return MediaPageModel.class;
            default:
                return PageModel.class;
        }
    }

    private static String resolve(String host, String url) throws MalformedURLException {
        // Resolves by java.net.URL rules: a relative link such as "page" goes after the host's
        // last slash, one starting with "/" replaces the host's path, and an absolute link is kept
        // unchanged.
        return new URL(new URL(host), url).toString();
    }

    /** The configured feed with this id, or null. */
    public FeedModel getFeed(long id) {
        // Walks the pages in file order and returns the first match. It checks the single feed of
        // an article page and each feed of a category page; other kinds of page are not searched.
        for (PageModel page : pages) {
            if (page instanceof RSSArticlePageModel && ((RSSArticlePageModel) page).feed._id == id) {
                return ((RSSArticlePageModel) page).feed;
            }
            if (page instanceof CategoriesPageModel) {
                for (CategoriesFeedModel feed : ((CategoriesPageModel) page).feed_list) {
                    if (feed.feed._id == id) {
                        return feed.feed;
                    }
                }
            }
        }
        return null;
    }

    /** The page a fragment shows, named by the page_id in its arguments; null without one. */
    @SuppressWarnings("unchecked")
    public static <T> T getPage(Fragment fragment) {
        if (fragment.getArguments() == null || !fragment.getArguments().containsKey(PAGE_ID)) {
            return null;
        }
        // The first page whose page_id equals this int is returned.
        int pageId = fragment.getArguments().getInt(PAGE_ID);
        for (PageModel page : SybeMexApplication.getInstance().config.pages) {
            if (page.page_id == pageId) {
                // Unchecked cast: the caller's T must match the page's model class, or a
                // ClassCastException appears where the result is used.
                return (T) page;
            }
        }
        return null;
    }

    public int getPageId(PageModel page) {
        return page.page_id;
    }
}
