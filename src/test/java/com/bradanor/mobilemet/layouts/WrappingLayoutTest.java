/*
 * Measures and lays out a WrappingLayout with three fixed-size children in a 100 px width to check
 * how it wraps rows and places children within them. Row height is set by the tallest child, and
 * each child's gravity places it inside its row's cell. A second test checks that the layout
 * params read layout_gravity from XML attributes.
 */
package com.bradanor.mobilemet.layouts;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WrappingLayoutTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Adds a plain view with the given size and gravity in the layout's own params, in the order
     * that sets its row position.
     */
    private View child(WrappingLayout layout, int width, int height, int gravity) {
        View view = new View(context);
        WrappingLayout.LayoutParams params = new WrappingLayout.LayoutParams(width, height);
        params.gravity = gravity;
        layout.addView(view, params);
        return view;
    }

    @Test
    public void wrapsChildrenIntoRowsAtItsWidth() {
        WrappingLayout layout = new WrappingLayout(context, null);
        View low = child(layout, 40, 20, Gravity.BOTTOM | Gravity.START);
        View tall = child(layout, 40, 30, Gravity.TOP | Gravity.START);
        View wrapped = child(layout, 40, 10, Gravity.TOP | Gravity.START);

        // The width is exactly 100 and the height at most 500, so the layout settles on the height
        // its rows need.
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        // Two rows: 30 high (the taller child) and 10 high.
        assertEquals(100, layout.getMeasuredWidth());
        // Trace: low at x 0, tall at x 40, and wrapped would end at 120 > 100, so it moves to a
        // second row; the rows are 30 (max of 20 and 30) and 10 high, 40 in all.
        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(40, tall.getLeft());
        assertEquals(0, tall.getTop());
        // The lower child sits at the bottom of its row's cell.
        assertEquals(10, low.getTop());
        assertEquals(0, wrapped.getLeft());
        assertEquals(30, wrapped.getTop());
    }

    @Test
    public void readsTheChildGravityFromItsAttributes() {
        // The params are built from an attribute set as XML inflation would build them, with
        // gravity given as "bottom|end".
        WrappingLayout.LayoutParams params = new WrappingLayout.LayoutParams(context,
                Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.layout_width, "10dp")
                        .addAttribute(android.R.attr.layout_height, "10dp")
                        .addAttribute(android.R.attr.layout_gravity, "bottom|end").build());
        assertEquals(Gravity.BOTTOM | Gravity.END, params.gravity);
    }
}
