/*
 * A FrameLayout whose height is a percentage of a master height. The master height is either the
 * height its own parent offers (with useMeasuredHeight set) or else the master height of the
 * nearest enclosing layout of this class. onMeasure records the offered height before sizing its
 * children, so a nested layout measured later in the same pass reads its ancestor's fresh value.
 */
package com.bradanor.mobilemet.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bradanor.mobilemet.R;

public class MagicSizingFrameLayout extends FrameLayout {
    public int heightPercent = 100;
    public int measuredHeight = 0;
    public boolean useMeasuredHeight = false;

    public MagicSizingFrameLayout(Context context) {
        super(context);
    }

    public int getMasterHeight() {
        MagicSizingFrameLayout enclosingLayout;
        if (this.useMeasuredHeight) {
            return this.measuredHeight;
        }
        // Otherwise take the height from the nearest enclosing MagicSizingFrameLayout.
        ViewParent parent = getParent();
        while (true) {
            if (parent == null) {
                enclosingLayout = null;
                break;
            } else if (parent instanceof MagicSizingFrameLayout) {
                enclosingLayout = (MagicSizingFrameLayout) parent;
                break;
            } else {
                parent = parent.getParent();
            }
        }
        if (enclosingLayout != null) {
            // The ancestor's master height comes back unscaled, so percentages do not compound: an
            // inner 50% under an outer 50% of 1000 pixels gets 500, not 250. With no enclosing
            // layout the result is 0, giving a height of 0.
            return enclosingLayout.getMasterHeight();
        }
        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (mode == View.MeasureSpec.EXACTLY || mode == View.MeasureSpec.AT_MOST) {
            this.measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // An UNSPECIFIED height offers no size, so 0 is recorded.
            this.measuredHeight = 0;
        }
        // Rounds half up: a master height of 333 at 50% gives (16650 + 50) / 100 = 167, forced as
        // an EXACTLY height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(((getMasterHeight() * this.heightPercent) + 50) / 100, View.MeasureSpec.EXACTLY));
    }

    public MagicSizingFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.MagicSizingFrameLayout);
        this.useMeasuredHeight = attributes.getBoolean(R.styleable.MagicSizingFrameLayout_useMeasuredHeight, false);
        this.heightPercent = attributes.getInt(R.styleable.MagicSizingFrameLayout_heightPercent, 100);
        attributes.recycle();
    }
}
