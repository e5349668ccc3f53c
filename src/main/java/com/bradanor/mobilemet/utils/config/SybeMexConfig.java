package com.bradanor.mobilemet.utils.config;

import androidx.fragment.app.Fragment;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.utils.config.models.PageModel;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's configuration (res/raw/config.json): the pages the tabs show.
 */
public class SybeMexConfig {
    public static final String PAGE_ID = "page_id";

    public List<PageModel> pages = new ArrayList<>();

    public SybeMexConfig() {
        SybeMexApplication app = SybeMexApplication.getInstance();
        try (InputStreamReader reader = new InputStreamReader(app.getResources().openRawResource(R.raw.config), StandardCharsets.UTF_8)) {
            pages = new Gson().fromJson(JsonParser.parseReader(reader).getAsJsonObject().get("pages"),
                    new TypeToken<List<PageModel>>() { }.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("The configuration cannot be read", e);
        }
    }

    /** The page a fragment shows, named by the page_id in its arguments; null without one. */
    @SuppressWarnings("unchecked")
    public static <T> T getPage(Fragment fragment) {
        if (fragment.getArguments() == null || !fragment.getArguments().containsKey(PAGE_ID)) {
            return null;
        }
        int pageId = fragment.getArguments().getInt(PAGE_ID);
        for (PageModel page : SybeMexApplication.getInstance().config.pages) {
            if (page.page_id == pageId) {
                return (T) page;
            }
        }
        return null;
    }

    public int getPageId(PageModel page) {
        return page.page_id;
    }
}
