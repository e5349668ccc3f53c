/*
 * Steps the location pager one page back or forward from two buttons, and shows the current
 * place's name through the inner location view, which updateData feeds.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.models.BSLocationModel;

/**
 * The name of the place shown by the location pager, above it, with buttons to the place before
 * and after.
 */
public final class SeparateCurrentLocationView extends LinearLayout {
    private final CurrentLocationView locationView;
    private final View previousButton;
    /**
     * Set after construction; until then the buttons do nothing.
     */
    private ViewPager2 pager;

    public SeparateCurrentLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_separatecurrentlocation, this, true);
        locationView = findViewById(R.id.currentLocationView);
        previousButton = findViewById(R.id.btn_previousLocation);
        previousButton.setOnClickListener(new MultiViewClickListener(this, 2));
        findViewById(R.id.btn_nextLocation).setOnClickListener(new MultiViewClickListener(this, 2));
    }

    void setPager(ViewPager2 pager) {
        this.pager = pager;
    }

    void updateData(BSLocationModel location) {
        locationView.updateData(location);
    }

    static void onViewClicked(SeparateCurrentLocationView view, View clicked) {
        if (view.pager != null) {
            // The previous button, matched by identity, steps back one; any other click steps
            // forward, so page 3 goes to 2 or 4.
            view.pager.setCurrentItem(view.pager.getCurrentItem() + (clicked == view.previousButton ? -1 : 1));
        }
    }
}
