package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Stand-in for MPAndroidChart's pie chart (the library is not served from a Maven registry): a
 * ring of the data set's slices in its colours, around a hole of the given radius and colour.
 */
public class PieChart extends View {
    /** The chart's legend; this stand-in draws none. */
    public static class Legend {
        public boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The chart's description text; this stand-in draws none. */
    public static class Description {
        public String text = "";

        public void setText(String text) {
            this.text = text;
        }
    }

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private float holeRadius = 50f;
    private int holeColor = 0xFFFFFFFF;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    /**
     * Only sets the view's clickable flag, whereas MPAndroidChart turns off all of its touch
     * handling.
     */
    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** Percent of the radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public int getHoleColor() {
        return holeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float size = Math.min(getWidth(), getHeight());
        RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        float start = -90f;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = 360f * set.getEntryForIndex(i).getValue() / total;
            paint.setColor(set.getColor(i));
            // The slice space is taken off each sweep as degrees, whereas MPAndroidChart gives it
            // in dp.
            canvas.drawArc(box, start, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            start += sweep;
        }
        paint.setColor(holeColor);
        canvas.drawCircle(box.centerX(), box.centerY(), size / 2 * holeRadius / 100f, paint);
    }
}
