/*
 * Creates the categories pager child once under a fixed tag and copies this fragment's arguments
 * to it at creation and again on every start. After copying, it asks the pager to select its
 * active page. refresh() only sets a flag; the pager's remembered page is cleared at the next
 * onStart, after that start's page selection.
 */
package com.bradanor.mobilemet.views.rss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.utils.BlueConicManager;
import com.sybemex.forecastsdk.utils.Logger;

// Container fragment that hosts the categories view pager as a child fragment
public class TabletCategories extends Fragment implements Util.OnBackPressedListener, Util.PageRefresh
{
    /**
     * Set by refresh and cleared in onStart after the pager's page memory is reset.
     */
    public boolean pendingRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Logger.dLog("TabletCategories", "onCreate()", getContext());

        super.onCreate(savedInstanceState);

        // After recreation the child fragment manager restores the pager itself; adding another
        // here would create a second one.
        if (savedInstanceState == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Fragment viewPageFragment = new TabletCategoriesViewPager();

            viewPageFragment.setArguments(getArguments()); // pass our arguments on to the view pager fragment

            FragmentTransaction ft = childFragmentManager.beginTransaction();
            // onStart finds the pager again by this tag.
            ft.add(R.id.categoriesContainer, viewPageFragment, "categories_view_pager");
            ft.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.dLog("TabletCategories", "onCreateView()", this.getContext());

        return inflater.inflate(R.layout.tablet_categories, container, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Util.logPageView(this.getActivity().getApplicationContext(), this);

        BlueConicManager.logScreenOpen(this);
    }

    @Override
    public void onStart() {
        Logger.dLog("TabletCategories", "onStart()", this.getContext());

        super.onStart();

        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentByTag("categories_view_pager");
        // Nothing to update until the pager exists with an arguments bundle.
        if (fragment == null || fragment.getArguments() == null) {
            return;
        }

        if (!(fragment instanceof TabletCategoriesViewPager)) {
            return;
        }

        Bundle arguments = fragment.getArguments();
        Bundle ourArguments = getArguments();

        // Merges into the child's own bundle: keys from this fragment's arguments overwrite, and
        // others stay. The adapter reads that same bundle, so new "feed" or "dataURL" values reach
        // pages created later.
        arguments.putAll(ourArguments);

        TabletCategoriesViewPager categoriesViewPager = (TabletCategoriesViewPager)fragment;
        // Selection runs before the reset, so on a pending refresh this start still reselects the
        // remembered page, and only later selections fall back to the "feed" argument.
        categoriesViewPager.setActivePage();
        if (pendingRefresh) {
            categoriesViewPager.resetPageSelection();
            pendingRefresh = false;
        }
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void refresh()
    {
        // Deferred to onStart, which finds the child pager.
        pendingRefresh = true;
    }
}
