/*
 * A flow layout: children go left to right and wrap to a new line when the next one would pass the
 * available width. onMeasure runs the wrap over the measured children, keeps the per-line heights
 * in lineHeights and takes its size from the FlowLineState totals. onLayout repeats the same walk
 * and places each child inside its line cell by its layout gravity. Both passes reset the shared
 * FlowLineState first, so neither sees the other's running values.
 */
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
import java.util.List;

public class WrappingLayout extends ViewGroup {
    /**
     * childBounds and gravityBounds are scratch rectangles reused for every child in onLayout.
     */
    public final Rect childBounds;
    public final FlowLineState flowState;
    public final Rect gravityBounds;
    /**
     * Holds the per-line heights from the last onMeasure, indexed by line number in onLayout; it
     * is null until the first measure.
     */
    public int[] lineHeights;

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * 8388659 is Gravity.START | Gravity.TOP, used when no layout_gravity is given.
         */
        public int gravity = 8388659;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.WrappingLayout);
            this.gravity = attributes.getInt(R.styleable.WrappingLayout_android_layout_gravity, this.gravity);
            attributes.recycle();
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

    /**
     * addView turns any other params into this type through generateLayoutParams, so the cast in
     * onLayout holds for added children.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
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
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.flowState.maxWidth = 0;
        this.flowState.currentY = 0;
        this.flowState.currentX = 0;
        this.flowState.lineHeight = 0;
        this.flowState.lineHeights.clear();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int innerWidth = (r - l) - paddingLeft - paddingRight;
        int childCount = getChildCount();
        int line = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != View.GONE) {
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                // This is the same wrap test as onMeasure, and it also fires when currentX is 0
                // and the child is wider than the line. Because both passes break under this test,
                // line counts the same breaks onMeasure recorded, provided layout gets the same
                // children and the line width that measure settled on.
                if (this.flowState.currentX + measuredWidth > innerWidth) {
                    this.flowState.newLine();
                    line++;
                }
                int left = this.flowState.currentX + paddingLeft;
                int top = this.flowState.currentY + paddingTop;
                // The cell is the child's own width by its line's height, so gravity mainly shifts
                // a shorter child vertically. For example, a 40-pixel child with CENTER_VERTICAL
                // in a 60-pixel line starts 10 pixels down.
                int lineHeight = this.lineHeights[line];
                this.childBounds.left = left;
                this.childBounds.top = top;
                this.childBounds.right = left + measuredWidth;
                this.childBounds.bottom = top + lineHeight;
                Gravity.apply(layoutParams.gravity, measuredWidth, measuredHeight, this.childBounds, this.gravityBounds);
                child.layout(this.gravityBounds.left, this.gravityBounds.top, this.gravityBounds.right, this.gravityBounds.bottom);
                if (measuredHeight > this.flowState.lineHeight) {
                    this.flowState.lineHeight = measuredHeight;
                }
                this.flowState.currentX += measuredWidth;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // measureChildren gives every child that is not GONE the layout's own specs less padding,
        // so a single child may measure as wide as the whole line.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // An unspecified width (size 0) bounds no line, as layout then gets the content width.
        int maxLineWidth = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width - horizontalPadding;
        this.flowState.maxWidth = 0;
        this.flowState.currentY = 0;
        this.flowState.currentX = 0;
        this.flowState.lineHeight = 0;
        this.flowState.lineHeights.clear();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                if (this.flowState.currentX + measuredWidth > maxLineWidth) {
                    this.flowState.newLine();
                }
                if (measuredHeight > this.flowState.lineHeight) {
                    this.flowState.lineHeight = measuredHeight;
                }
                this.flowState.currentX += measuredWidth;
            }
        }
        // A final newLine closes the last line the same way a wrap closes the others. Then
        // lineHeights is copied for onLayout, and currentY and maxWidth are read as the content
        // height and widest line.
        this.flowState.newLine();
        List<Integer> lineHeightList = this.flowState.lineHeights;
        int lineCount = lineHeightList.size();
        int[] heights = new int[lineCount];
        for (int i = 0; i < lineCount; i++) {
            heights[i] = lineHeightList.get(i).intValue();
        }
        this.lineHeights = heights;
        int contentWidth = this.flowState.maxWidth + horizontalPadding;
        int contentHeight = getPaddingTop() + getPaddingBottom() + this.flowState.currentY;
        // Only an EXACTLY spec keeps the offered size; AT_MOST and UNSPECIFIED take the content
        // size. For example, a maxWidth of 120 with 8 pixels of padding on each side gives a width
        // of 136.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            width = contentWidth;
        }
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            height = contentHeight;
        }
        setMeasuredDimension(width, height);
    }
}
