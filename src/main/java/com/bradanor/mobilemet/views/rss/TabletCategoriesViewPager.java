/*
 * Fragment holding the ViewPager2 of category feeds. onViewCreated builds a CategoriesPagerAdapter
 * from this fragment's config page, and that adapter attaches itself to the pager. lastPage
 * remembers the shown page across pause, view destruction and saved state. getActivePage prefers
 * lastPage, then the index of the "feed" argument, then -1, and setActivePage moves the pager
 * there. refresh rebuilds the adapter from the current config.
 */
package com.bradanor.mobilemet.views.rss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bradanor.mobilemet.Controllers.AnalyticsManager;
import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.modules.config.models.pages.CategoriesFeedModel;
import com.bradanor.mobilemet.modules.config.models.pages.CategoriesPageModel;
import com.bradanor.mobilemet.utils.config.SybeMexConfig;
import com.sybemex.forecastsdk.utils.Logger;

import java.util.Locale;

public class TabletCategoriesViewPager extends Fragment implements Util.PageRefresh
{
    public ViewPager2 viewPager = null;
    protected CategoriesPagerAdapter adapter = null;
    /**
     * -1 means no page has been remembered.
     */
    protected int lastPage = -1;

    /**
     * With lastPage at -1, a "feed" argument of 42 and feed ids [10, 42], this returns 1; an
     * unmatched id returns -1. Reaching the loop needs a non-null adapter, which setActivePage
     * checks.
     */
    public int getActivePage() {
        // Prefer the last viewed page, then the feed passed in the arguments
        if (lastPage >= 0) {
            return lastPage;
        }

        Bundle ourArgs = getArguments();

        if (ourArgs != null) {
            // Reads 0 when the key is absent.
            long feed = ourArgs.getLong("feed");
            Logger.dLog("BaronWx:TabletCatsVP", String.format("find active page %s", feed), getContext());
            for (int index = 0; index < adapter.pageModel.feed_list.size(); ++index) {
                CategoriesFeedModel feedModel = adapter.pageModel.feed_list.get(index);
                if (feedModel.feed._id == feed) {
                    return index;
                }
            }
        }

        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.dLog("BaronWx:TabletCatsVP", "onCreateView()", getContext());

        View view = inflater.inflate(R.layout.tablet_categories_viewpager, container, false);

        // Assigned here because onViewCreated hands this pager to the adapter right after.
        viewPager = view.findViewById(R.id.categoriesViewPager);

        return view;
    }

    @Override
    public void onDestroy() {
        Logger.dLog("BaronWx:TabletCatsVP", "onDestroy()", getContext());

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.dLog("BaronWx:TabletCatsVP", "onDestroyView()", getContext());

        super.onDestroyView();

        // The page is read before the pager reference is dropped. Clearing the adapter makes
        // onViewCreated build a fresh one for the next view.
        lastPage = viewPager.getCurrentItem();
        adapter = null;
        viewPager = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Keeps the current page so that getActivePage returns it on the next start.
        lastPage = viewPager.getCurrentItem();
    }

    @Override
    public void onResume() {
        Logger.dLog("BaronWx:TabletCatsVP", "onResume()", getContext());

        super.onResume();

        Bundle info = null;
        // Logged on every resume.
        AnalyticsManager.getInstance().logEvent("RSS_Tile_Clicked", info);

        Util.logPageView(getActivity().getApplicationContext(), this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the last selected page so we can re-select it when we're recreated
        // viewPager is null after onDestroyView, which kept its page in lastPage.
        outState.putInt("current_page", viewPager != null ? viewPager.getCurrentItem() : lastPage);
    }

    @Override
    public void onStart() {
        Logger.dLog("BaronWx:TabletCatsVP", "onStart()", getContext());

        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.dLog("BaronWx:TabletCatsVP", "onStop()", getContext());

        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger.dLog("BaronWx:TabletCatsVP", "onViewCreated()", getContext());

        super.onViewCreated(view, savedInstanceState);

        // The adapter is null on the first view and after each onDestroyView, so one adapter
        // exists per view.
        if (adapter == null) {
            Logger.dLog("BaronWx:TabletCatsVP", " - Create TabsAdapter", getContext());

            // This fragment's config page has to be a CategoriesPageModel, or the cast throws.
            CategoriesPageModel pageModel = (CategoriesPageModel)SybeMexConfig.getPage(this);
            adapter = new CategoriesPagerAdapter(this, viewPager, pageModel, getArguments());
        }

        if (savedInstanceState != null) {
            Logger.dLog("BaronWx:TabletCatsVP", " - savedInstanceState exists", getContext());
            // A restored page replaces any lastPage set before; a missing key reads as 0.
            lastPage = savedInstanceState.getInt("current_page");
        }
        Logger.dLog("BaronWx:TabletCatsVP", String.format(Locale.US, "lastpage %d", lastPage), getContext());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.dLog("BaronWx:TabletCatsVP", String.format("onViewStateRestored() %s", (savedInstanceState == null ? "null" : "got bundle")), getContext());

        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void refresh()
    {
        // Does nothing while no view exists; onViewCreated builds from the current config anyway.
        if (adapter != null && viewPager != null) {
            CategoriesPageModel categoriesPageModel = (CategoriesPageModel)SybeMexConfig.getPage(this);
            // A new adapter reloads pages from the current config and replaces the one on
            // viewPager, whose page-change callback goes with it.
            viewPager.unregisterOnPageChangeCallback(adapter.tabsPageChangeCallback);
            adapter = new CategoriesPagerAdapter(this, viewPager, categoriesPageModel, getArguments());
        }
    }

    public void setActivePage()
    {
        if (adapter == null) {
            return;
        }

        if (getActivePage() >= 0) {
            viewPager.setCurrentItem(getActivePage());
        }
    }

    /**
     * The next getActivePage then uses the "feed" argument instead of the last shown page.
     */
    public void resetPageSelection()
    {
        lastPage = -1;
    }
}
