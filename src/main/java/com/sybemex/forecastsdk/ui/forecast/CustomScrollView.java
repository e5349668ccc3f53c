/*
 * Scroll view that passes a horizontal drag to an enclosing ViewPager set through setParentPager.
 * It records the x position at touch-down, and on each move it compares the current x with that
 * start point rather than with the previous event.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

public class CustomScrollView extends ScrollView {

    ViewPager parentPager;
    float touchX = 0;
    float touchY = 0;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionType = event.getActionMasked();

        switch (actionType) {

            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Horizontal swipes are handed to the parent pager
                if (Math.abs(touchX - event.getX()) < 40.0f) {
                    return super.onTouchEvent(event);
                } else {
                    if (parentPager == null) {
                        // Without a pager, the wide move is reported as not handled and the scroll
                        // view does not scroll for it.
                        return false;
                    }

                    return parentPager.onTouchEvent(event);
                }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchX = 0;
                touchY = 0;
                break;
        }


        return super.onTouchEvent(event);
    }

    public void setParentPager(ViewPager parent){
        this.parentPager = parent;
    }
}
