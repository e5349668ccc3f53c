package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical block of weather data on a forecast page.
 */
abstract class BaseDataView extends LinearLayout {
    BaseDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Subclasses inflate their layouts into this view, stacking the children from top to
        // bottom.
        setOrientation(VERTICAL);
    }
}
