/*
 * Supplies one ViewPager2 page per entry in a categories page model's feed list, each page a
 * TabletCategoriesView fragment with its own argument bundle. The constructor attaches itself to
 * the given pager and registers a TabsPageChangeCallback. That callback calls logCategory with
 * each selected position, so every selected category is sent to Util.logEvent. The arguments
 * bundle is read again for every page created, so changes made to it later are seen by pages
 * created after them.
 */
package com.bradanor.mobilemet.views.rss;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.modules.config.models.pages.CategoriesFeedModel;
import com.bradanor.mobilemet.modules.config.models.pages.CategoriesPageModel;

public final class CategoriesPagerAdapter extends FragmentStateAdapter
{
    public final FragmentManager fragmentManager;
    public final CategoriesPageModel pageModel;
    public final Bundle arguments;
    public final FragmentActivity activity;
    public final TabsPageChangeCallback tabsPageChangeCallback;

    public CategoriesPagerAdapter(@NonNull Fragment fragment, ViewPager2 viewPager, CategoriesPageModel pageModel, Bundle arguments) {
        super(fragment);

        // The callback holds this adapter and is kept in a field so that a caller can unregister
        // it when it replaces the adapter.
        tabsPageChangeCallback = new TabsPageChangeCallback(this);

        this.pageModel = pageModel;

        activity = fragment.getActivity();

        // The cast requires the host activity to be an AppCompatActivity; this manager is used
        // only for its FragmentFactory.
        fragmentManager = ((AppCompatActivity)fragment.getActivity()).getSupportFragmentManager();
        viewPager.setAdapter(this);
        viewPager.registerOnPageChangeCallback(tabsPageChangeCallback);
        this.arguments = arguments;

        // log the initially shown category, if there is one
        if (!pageModel.feed_list.isEmpty()) {
            logCategory(0);
        }
    }

    /**
     * The position must lie within feed_list, since get throws otherwise; a null entry logs
     * nothing.
     */
    public final void logCategory(int position) {
        if (pageModel.feed_list.get(position) != null) {
            CategoriesFeedModel feed = pageModel.feed_list.get(position);
            Util.logEvent(activity.getApplicationContext(), "RSS Page: " + feed.category);
        }
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        Bundle args = new Bundle();

        CategoriesFeedModel feed = pageModel.feed_list.get(position);

        args.putLong("feed", feed.feed._id);

        int pageId = SybeMexApplication.getInstance().config.getPageId(pageModel);
        args.putInt("page_id", pageId);
        args.putString("title", pageModel.title);

        long feedModelId = feed.feed._id;

        // The -2 default keeps an absent "feed" argument from matching any real feed. For example,
        // with feed=7 and feed ids [3, 7], only page 1 receives dataURL and timePosition.
        long feedId = arguments.getLong("feed", -2L);
        String dataURL = arguments.getString("dataURL", null);
        long timePosition = arguments.getLong("timePosition", 0);
        if (feedId == feedModelId) {
            args.putString("dataURL", dataURL);
            args.putLong("timePosition", timePosition);
        }

        // Only the key's presence is checked, so the child always gets true, whatever value was
        // stored.
        if (arguments.containsKey("REDIRECTED")) {
            args.putBoolean("REDIRECTED", true);
        }

        FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
        ClassLoader classLoader = activity.getClassLoader();
        // Creating the page through the fragment factory matches how the fragment manager creates
        // fragments again after recreation.
        Fragment fragment = fragmentFactory.instantiate(classLoader, TabletCategoriesView.class.getName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return pageModel.feed_list.size();
    }
}
