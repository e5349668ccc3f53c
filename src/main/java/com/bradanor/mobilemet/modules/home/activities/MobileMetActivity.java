/*
 * Builds the tab screen from the configured pages, each tab tagged with its page type and given a
 * fragment class and an argument bundle. The shared TabController links this activity to launch
 * requests: it holds the activity while it lives, supplies a pending tab or popup message at
 * creation, and records each tab the user picks. AppRouter stacks extra pages over the tabs in the
 * same container, and currentPage picks the fragment that gets Back and the refresh menu item.
 */
package com.bradanor.mobilemet.modules.home.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTabHost;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.fragments.BackPressedListener;
import com.bradanor.mobilemet.fragments.ForecastViewFragment;
import com.bradanor.mobilemet.fragments.MapboxViewFragment;
import com.bradanor.mobilemet.fragments.MediaView;
import com.bradanor.mobilemet.fragments.PdfViewFragment;
import com.bradanor.mobilemet.fragments.MapViewFragment;
import com.bradanor.mobilemet.fragments.WebViewFragment;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.modules.application.controllers.TabController;
import com.bradanor.mobilemet.utils.config.SybeMexConfig;
import com.bradanor.mobilemet.utils.config.models.PageModel;
import com.bradanor.mobilemet.views.RSSArticleView;
import com.bradanor.mobilemet.views.rss.LivestreamsView;
import com.bradanor.mobilemet.views.rss.TabletCategories;
import com.bradanor.mobilemet.views.web.WebPageView;

/**
 * The main screen: one tab per page of the configuration. It opens on the tab that the launch
 * asked for, hands the launch's data to the pages, and passes Back and refresh to the page shown.
 */
public class MobileMetActivity extends AppCompatActivity {

    /** The pages shown over the tabs; popping returns to the page below. */
    public static class AppRouter {
        /**
         * add rather than replace keeps the page below alive, and the back-stack entry lets Back
         * or popPage remove just this page.
         */
        public void pushPage(MobileMetActivity activity, Fragment page) {
            activity.getSupportFragmentManager().beginTransaction().add(R.id.realcontent, page).addToBackStack(null).commit();
        }

        public void popPage(MobileMetActivity activity) {
            // popBackStack is asynchronous, so the page is gone only once the pop has run.
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    public FragmentTabHost tabHost;
    public TabController tabController;
    public final AppRouter appRouter = new AppRouter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_host);
        tabHost = findViewById(android.R.id.tabhost);
        // Tab fragments are placed in R.id.realcontent, the same container AppRouter pushes into.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realcontent);
        Intent intent = getIntent();
        for (PageModel page : SybeMexApplication.getInstance().config.pages) {
            // The tag is the page type, so setCurrentTabByTag finds a tab by its TabType name; the
            // launch intent is read once here for every page's arguments.
            tabHost.addTab(tabHost.newTabSpec(page.type).setIndicator(page.title), pageClass(page.type),
                    pageArguments(page, intent));
        }

        tabController = SybeMexApplication.getInstance().tabController;
        // Registered before the tab is chosen, so requests made from now on go straight to
        // selectTab.
        tabController.setTabHost(this);
        // Choice order: the launch's "tab" extra, then a tab requested while no host ran, then the
        // tab last chosen; with no extra and no request but a saved "STD_MAP", the map tab opens.
        String tab = intent.getStringExtra("tab");
        if (tab == null && tabController.requestedTab != null) {
            tab = tabController.requestedTab.name();
        }
        if (tab == null) {
            tab = tabController.selectedTab;
        }
        // The pending request is consumed even when the intent's tab won, so it cannot come back
        // at a later start.
        tabController.clearRequestedTab();
        // With no choice at all, the first tab added stays current.
        if (tab != null) {
            tabHost.setCurrentTabByTag(tab);
        }
        // Set after the initial selection, so only the user's later changes are saved to
        // SharedPreferences.
        tabHost.setOnTabChangedListener(tag -> {
            tabController.selectedTab = tag;
            tabController.save(this);
        });
        // 0 stands for no pending message, as it is never a valid resource id; clearing it after
        // showing makes it appear once.
        if (tabController.requestedPopupMessage != 0) {
            showPopupMessage(tabController.requestedPopupMessage);
            tabController.requestedPopupMessage = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only while still the registered host, so a newer instance that already
        // registered keeps its place.
        if (tabController.tabHost == this) {
            tabController.setTabHost(null);
        }
        super.onDestroy();
    }

    /** The fragment of a kind of page; kinds whose page is not in the app yet show an empty one. */
    private static Class<? extends Fragment> pageClass(String type) {
        switch (type) {
            case "STD_FORECAST":
                return ForecastViewFragment.class;
            case "STD_MAP":
                return MapboxViewFragment.class;
            case "STD_WEB":
                return WebPageView.class;
            case "STD_ARTICLE":
                return RSSArticleView.class;
            case "HTML":
                return WebViewFragment.class;
            case "STD_RSS":
                return TabletCategories.class;
            case "STD_LIVESTREAMS":
                return LivestreamsView.class;
            case "STD_MEDIA":
                return MediaView.class;
            case "PDF":
                return PdfViewFragment.class;
            case "GOOGLE_MAP":
                return MapViewFragment.class;
            default:
                return Fragment.class;
        }
    }

    /** A page's arguments: its id, and the launch's data for the pages that take it. */
    private static Bundle pageArguments(PageModel page, Intent intent) {
        // Every page gets its id; content and url only when configured.
        Bundle args = new Bundle();
        args.putInt(SybeMexConfig.PAGE_ID, page.page_id);
        if (page.content != null) {
            args.putString("content", page.content);
        }
        if (page.url != null) {
            args.putString("url", page.url);
        }
        // The map tab always gets the push location, defaulting to 0.0 latitude and longitude and
        // a null text when the launch carried none.
        if (TabController.TabType.STD_MAP.name().equals(page.type)) {
            args.putDouble("pushLocationLat", intent.getDoubleExtra("pushLocationLat", 0.0));
            args.putDouble("pushLocationLng", intent.getDoubleExtra("pushLocationLng", 0.0));
            args.putString("pushLocationText", intent.getStringExtra("pushLocationText"));
        } else if (TabController.TabType.STD_RSS.name().equals(page.type) && intent.getStringExtra("dataURL") != null) {
            args.putString("dataURL", intent.getStringExtra("dataURL"));
            String dataId = intent.getStringExtra("dataID");
            // Only an all-digit dataID becomes the feed id: "42" gives 42L, while "4a" or "-1"
            // leaves feed unset.
            if (dataId != null && dataId.matches("\\d+")) {
                args.putLong("feed", Long.parseLong(dataId));
            }
        }
        return args;
    }

    public AppRouter getAppRouter() {
        return appRouter;
    }

    public void selectTab(TabController.TabType type) {
        tabHost.setCurrentTabByTag(type.name());
    }

    public void showPopupMessage(int messageId) {
        // The OK button has no listener; tapping it just dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(messageId).setPositiveButton(android.R.string.ok, null).show();
    }

    private Fragment currentPage() {
        // Tab fragments and pushed pages share R.id.realcontent, so this finds the most recently
        // added fragment there; the tag lookup is the fallback when the container holds none.
        Fragment pushed = getSupportFragmentManager().findFragmentById(R.id.realcontent);
        return pushed != null ? pushed : getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    @Override
    public void onBackPressed() {
        Fragment page = currentPage();
        // A page returning true has handled Back itself; otherwise the default pops a pushed page
        // or closes the activity.
        if (page instanceof BackPressedListener && ((BackPressedListener) page).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.refresh, Menu.NONE, R.string.refresh);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment page = currentPage();
        // Pages that cannot refresh leave the item to the default handling.
        if (item.getItemId() == R.id.refresh && page instanceof Util.PageRefresh) {
            ((Util.PageRefresh) page).refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
