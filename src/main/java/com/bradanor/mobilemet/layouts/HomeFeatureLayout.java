/*
 * A horizontal scroller paged by displayWidth: moveTo and every layout pass scroll to currentPage
 * * displayWidth, so the chosen page stays in view after a relayout. setFeatureItems installs the
 * content row, records how many items it holds, and attaches a touch listener and a gesture
 * detector built on this view.
 */
package com.bradanor.mobilemet.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.view.n_2;

import com.mapbox.mapboxsdk.Mapbox;

import gesture.HomeFeatureGestureListener;

public class HomeFeatureLayout extends HorizontalScrollView {
    public int currentPage = 0;
    public int displayWidth;
    public GestureDetector gestureDetector;
    public int itemCount;

    public HomeFeatureLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * While displayWidth is unset (0), every page scrolls to x = 0.
     */
    public void moveTo(int i) {
        this.currentPage = i;
        scrollTo(this.currentPage * this.displayWidth, 0);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        scrollTo(this.currentPage * this.displayWidth, 0);
    }

    public void setDisplayWidth(int i) {
        this.displayWidth = i;
    }

    public void setFeatureItems(LinearLayout linearLayout) {
        // HorizontalScrollView hosts only one direct child, so a second call throws
        // IllegalStateException; itemCount is a snapshot and does not count items added to the row
        // later.
        addView(linearLayout);
        this.itemCount = linearLayout.getChildCount();
        setOnTouchListener(new n_2(this, 1));
        this.gestureDetector = new GestureDetector(Mapbox.getApplicationContext(), new HomeFeatureGestureListener(this, 0));
    }

    public HomeFeatureLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomeFeatureLayout(Context context) {
        super(context);
    }
}
