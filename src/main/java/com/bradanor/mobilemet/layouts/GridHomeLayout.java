/*
 * Arranges children in rows by their String tags. Up to four "quarter" children or two "half"
 * children share a row, a "full" child always starts a new row, and so does any child whose tag
 * differs from the previous child's. onMeasure measures each child against its column width, then
 * takes its own height from measureHeight, which replays the row breaks; onLayout replays them
 * again to place each child. Every child needs a String tag, because a null tag throws
 * NullPointerException.
 */
package com.bradanor.mobilemet.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bradanor.mobilemet.R;

public class GridHomeLayout extends ViewGroup {

    public GridHomeLayout(Context context) {
        super(context);
        Resources resources = context.getResources();
        resources.getDimensionPixelSize(R.dimen.spacing);
        resources.getInteger(R.integer.num_cols);
    }

    /**
     * Gives the row height for a tag, matched case-insensitively: at width 800 a "quarter" gives
     * 200 and any other tag gives 400 + 90 = 490.
     */
    public static int sizeForTag(int i, String str) {
        if (str.equalsIgnoreCase("quarter")) {
            return i / 4;
        }
        return (i / 2) + 90;
    }

    /**
     * Adds a row's height each time a child starts a new row, using the height of the last child
     * placed before that child, then adds the final row. It reads getMeasuredWidth, so it must run
     * after a width is set. For example, width 800 with tags half, half, quarter: the quarter
     * breaks the row, giving 490 + 200 = 690.
     */
    public int measureHeight() {
        int i;
        boolean z;
        if (getChildCount() == 0) {
            return 0;
        }
        String str = (String) getChildAt(0).getTag();
        int sizeForTag = sizeForTag(getMeasuredWidth(), str);
        int i2 = 0;
        int i3 = 1;
        for (int i4 = 1; i4 < getChildCount(); i4++) {
            String str2 = (String) getChildAt(i4).getTag();
            if (!str2.equalsIgnoreCase(str)) {
                z = true;
            } else {
                z = false;
            }
            if (str2.equalsIgnoreCase("full") && str2.equalsIgnoreCase("full")) {
                z = true;
            }
            if (str2.equalsIgnoreCase("half") && i3 > 1) {
                z = true;
            }
            if (str2.equalsIgnoreCase("quarter") && i3 > 3) {
                z = true;
            }
            int sizeForTag2 = sizeForTag(getMeasuredWidth(), str2);
            if (z) {
                i = 0;
                i2 += sizeForTag;
            } else {
                i = i3;
            }
            sizeForTag = sizeForTag2;
            str = str2;
            i3 = i + 1;
        }
        return i2 + sizeForTag;
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (getChildCount() != 0) {
            // The bounds are in the parent's coordinates; children are placed in the grid's own.
            i3 -= i;
            // i6 counts the children in the current row, as i3 does in measureHeight, so a third
            // half or a fifth quarter breaks the row; i7 is the row top and i8 the previous
            // child's left edge.
            int i6 = 1;
            int i7 = 0;
            View childAt = getChildAt(0);
            int i8 = 0;
            String str = (String) childAt.getTag();
            int sizeForTag = sizeForTag(i3, str);
            // The first child is inset 2 pixels within its column width and row height, for
            // example (2, 2, 198, 198) for a quarter at width 800.
            childAt.layout(2, 2, (str.equalsIgnoreCase("quarter") ? i3 / 4 : str.equalsIgnoreCase("half") ? i3 / 2 : i3) - 2, sizeForTag - 2);
            for (int i9 = 1; i9 < getChildCount(); i9++) {
                View childAt2 = getChildAt(i9);
                String str2 = (String) childAt2.getTag();
                boolean z2 = !str2.equalsIgnoreCase(str);
                if (str2.equalsIgnoreCase("full") && str2.equalsIgnoreCase("full")) {
                    z2 = true;
                }
                if (str2.equalsIgnoreCase("half") && i6 > 1) {
                    z2 = true;
                }
                if (str2.equalsIgnoreCase("quarter") && i6 > 3) {
                    z2 = true;
                }
                int sizeForTag2 = sizeForTag(i3, str2) - 2;
                int i10 = i3;
                if (str2.equalsIgnoreCase("quarter")) {
                    i10 = i3 / 4;
                } else if (str2.equalsIgnoreCase("half")) {
                    i10 = i3 / 2;
                }
                int i11 = i10 - 2;
                // For example, a second quarter at width 800 starts at 0 + 198 = 198 and spans to
                // 394.
                int i12 = i8 + i11;
                // A break moves the top down by the previous child's height and restarts the row
                // at left 2, with i6 reset so the increment below makes it 1.
                if (z2) {
                    i7 += sizeForTag;
                    i12 = 2;
                    i6 = 0;
                }
                childAt2.layout(i12, i7, (i12 + i11) - 2, (i7 + sizeForTag2) - 2);
                sizeForTag = sizeForTag2;
                i6++;
                i8 = i12;
                str = str2;
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        int i3 = 0;
        // Mode 0 is UNSPECIFIED: the width must be bounded and the height unbounded, as inside a
        // vertical scroller, or UnsupportedOperationException is thrown.
        if (View.MeasureSpec.getMode(i) == 0 || View.MeasureSpec.getMode(i2) != 0) {
            throw new UnsupportedOperationException();
        }
        // Integer.MIN_VALUE is the AT_MOST mode bits, so this spec caps children with any other
        // tag at the full width.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), Integer.MIN_VALUE);
        // Halves and quarters are of the width, not of the spec value with its mode bits.
        int i4 = View.MeasureSpec.getSize(i) / 2;
        int i5 = i4 + 90;
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(i5, 0);
        while (true) {
            int i6 = i3;
            if (i6 >= getChildCount()) {
                break;
            }
            View childAt = getChildAt(i6);
            String str = (String) childAt.getTag();
            if (str.equalsIgnoreCase("quarter")) {
                measureChild(childAt, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i) / 4, Integer.MIN_VALUE), makeMeasureSpec2);
            } else if (str.equalsIgnoreCase("half")) {
                measureChild(childAt, View.MeasureSpec.makeMeasureSpec(i4, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(i5, Integer.MIN_VALUE));
            } else {
                measureChild(childAt, makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(i5, Integer.MIN_VALUE));
            }
            i3 = i6 + 1;
        }
        // The superclass stores the spec width as the measured width before measureHeight reads
        // it; the height it sets is then replaced.
        super.onMeasure(i, i2);
        setMeasuredDimension(View.MeasureSpec.getSize(i), measureHeight());
    }

    public GridHomeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Resources resources = context.getResources();
        resources.getDimensionPixelSize(R.dimen.spacing);
        resources.getInteger(R.integer.num_cols);
    }

    public GridHomeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Resources resources = context.getResources();
        resources.getDimensionPixelSize(R.dimen.spacing);
        resources.getInteger(R.integer.num_cols);
    }
}
