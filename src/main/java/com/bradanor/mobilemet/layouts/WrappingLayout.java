package com.bradanor.mobilemet.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bradanor.mobilemet.R;

import flow.FlowLineState;

import java.util.ArrayList;

/**
 * Flow layout placing children left to right and wrapping to a new line when the next one would
 * overflow the inner width.
 */
public class WrappingLayout extends ViewGroup {
    public final Rect childBounds;
    public final FlowLineState flowState;
    public final Rect gravityBounds;
    public int[] lineHeights;

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Default gravity is top-start.
         */
        public int gravity = 8388659;

        public LayoutParams(int i, int i2) {
            super(i, i2);
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.WrappingLayout);
            this.gravity = obtainStyledAttributes.getInt(0, this.gravity);
            obtainStyledAttributes.recycle();
        }
    }

    public WrappingLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        FlowLineState flowLineState = new FlowLineState();
        flowLineState.maxWidth = 0;
        flowLineState.currentY = 0;
        flowLineState.currentX = 0;
        flowLineState.lineHeight = 0;
        flowLineState.lineHeights = new ArrayList<>();
        this.flowState = flowLineState;
        this.gravityBounds = new Rect();
        this.childBounds = new Rect();
        this.lineHeights = null;
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without explicit params fill the parent in both directions.
        return new LayoutParams(-1, -1);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        this.flowState.maxWidth = 0;
        this.flowState.currentY = 0;
        this.flowState.currentX = 0;
        this.flowState.lineHeight = 0;
        ((ArrayList) this.flowState.lineHeights).clear();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int i5 = (i3 - i) - paddingLeft;
        int i6 = i5 - paddingRight;
        int childCount = getChildCount();
        int i7 = 0;
        for (int i8 = 0; i8 < childCount; i8++) {
            View childAt = getChildAt(i8);
            LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
            if (childAt.getVisibility() != 8) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                // The wrap test must match onMeasure exactly so the line index stays in step with
                // the heights recorded there.
                if (this.flowState.currentX + measuredWidth > i6) {
                    this.flowState.newLine();
                    i7++;
                }
                int left = this.flowState.currentX + paddingLeft;
                int top = this.flowState.currentY + paddingTop;
                // Uses the line heights from the last measure pass; layout before any measure
                // throws on the null array.
                int i9 = this.lineHeights[i7];
                this.childBounds.left = left;
                this.childBounds.top = top;
                this.childBounds.right = left + measuredWidth;
                this.childBounds.bottom = top + i9;
                // Each child is placed inside a cell as tall as its line, by its own gravity.
                Gravity.apply(layoutParams.gravity, measuredWidth, measuredHeight, this.childBounds, this.gravityBounds);
                childAt.layout(this.gravityBounds.left, this.gravityBounds.top, this.gravityBounds.right, this.gravityBounds.bottom);
                if (measuredHeight > this.flowState.lineHeight) {
                    this.flowState.lineHeight = measuredHeight;
                }
                this.flowState.currentX += measuredWidth;
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        // Children get the parent's full specs, so one wider than the inner width still takes a
        // line alone.
        measureChildren(i, i2);
        int paddingLeft = getPaddingLeft() + getPaddingRight();
        // An unspecified width (size 0) bounds no line, as layout then gets the content width.
        int i3 = View.MeasureSpec.getMode(i) == 0 ? Integer.MAX_VALUE : size - paddingLeft;
        this.flowState.maxWidth = 0;
        this.flowState.currentY = 0;
        this.flowState.currentX = 0;
        this.flowState.lineHeight = 0;
        ((ArrayList) this.flowState.lineHeights).clear();
        int childCount = getChildCount();
        for (int i4 = 0; i4 < childCount; i4++) {
            View childAt = getChildAt(i4);
            if (childAt.getVisibility() != 8) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                if (this.flowState.currentX + measuredWidth > i3) {
                    this.flowState.newLine();
                }
                if (measuredHeight > this.flowState.lineHeight) {
                    this.flowState.lineHeight = measuredHeight;
                }
                this.flowState.currentX += measuredWidth;
            }
        }
        // Closes the last open line so its height is recorded and counted in currentY.
        this.flowState.newLine();
        ArrayList<Integer> arrayList = (ArrayList<Integer>) this.flowState.lineHeights;
        int size3 = arrayList.size();
        int[] iArr = new int[size3];
        for (int i5 = 0; i5 < size3; i5++) {
            iArr[i5] = arrayList.get(i5).intValue();
        }
        this.lineHeights = iArr;
        int i6 = this.flowState.maxWidth + paddingLeft;
        int i7 = getPaddingTop() + getPaddingBottom() + this.flowState.currentY;
        // Content size is reported unless the parent fixed the size exactly; AT_MOST bounds are
        // not clamped.
        if (View.MeasureSpec.getMode(i) != 1073741824) {
            size = i6;
        }
        if (View.MeasureSpec.getMode(i2) != 1073741824) {
            size2 = i7;
        }
        setMeasuredDimension(size, size2);
    }
}
