/*
 * Page-change listener registered by CategoriesPagerAdapter on its pager. On each page selection
 * it writes a debug log with the position and has the adapter log that category. Scroll state
 * changes only go to the base class.
 */
package com.bradanor.mobilemet.views.rss;

import androidx.viewpager2.widget.ViewPager2;

import com.sybemex.forecastsdk.controllers.ApplicationContextManager;
import com.sybemex.forecastsdk.utils.Logger;

import java.util.Locale;

public final class TabsPageChangeCallback extends ViewPager2.OnPageChangeCallback
{
    public final CategoriesPagerAdapter adapter;

    public TabsPageChangeCallback(CategoriesPagerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        Logger.dLog("TabsAdapter", String.format(Locale.US, "%d page selected", position),
                ApplicationContextManager.getInstance().getAppContext());

        // ViewPager2 reports positions within the adapter's item count, which keeps logCategory's
        // get in range.
        adapter.logCategory(position);
    }
}
