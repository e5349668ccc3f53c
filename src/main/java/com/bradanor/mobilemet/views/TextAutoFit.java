/*
 * A TextView that, on each resize, picks the largest text size that fits the padded width, height
 * or both. The size ranges from its initial size up to twice that. Measured widths and heights per
 * size are cached in arrays sized at init, so later resizes reuse them.
 */
package com.bradanor.mobilemet.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.bradanor.mobilemet.R;

public class TextAutoFit extends TextView
{

	/** The text view text paint. Cached for reuse to cut down on GC. */
	public TextPaint textPaint;
	public float[] widthCache;
	public float[] heightCache;
	public int minTextSize;
	public int maxTextSize;
	public boolean fitWidth = false;
	public boolean fitHeight = false;
	public String text = null;

	/**
	 * Must run after fitWidth, fitHeight and text are set, since it creates caches only for the
	 * enabled dimensions.
	 */
	public final void initFitState()
	{
		textPaint = new TextPaint();
		textPaint.set(getPaint());
		minTextSize = (int) getTextSize();
		// Sizes are in pixels. With a 14 px start, min is 14, max is 28 and each cache holds 14
		// entries, with size s at index s - 15: 15 at 0 and 28 at 13.
		maxTextSize = minTextSize * 2;
		
		if (fitWidth)
		{
			if (text == null)
				text = getText().toString();
			widthCache = new float[minTextSize];
		}
		if (fitHeight)
		{
			heightCache = new float[minTextSize];
		}
	}
	
	public float getMaxTextSize()
	{
		return maxTextSize;
	}
	
	public float getMinTextSize()
	{
		return minTextSize;
	}	

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		if (w != oldw || h != oldh)
		{
			// newSize starts at the maximum. If no dimension is fitted, or the padded space is not
			// positive, the text becomes twice its initial size.
			int newSize = maxTextSize;
			if (fitWidth)
			{
				final int targetWidth = (w - getPaddingLeft() - getPaddingRight());
				if (targetWidth > 0)
				{
					int low = minTextSize;
					// Sizes are tried upward from min + 1, and the scan stops at the first one
					// that overflows, keeping the last that fit. A cache entry of 0 means not yet
					// measured.
					for (int s = low + 1; s <= maxTextSize; s++)
					{
						final int idx = s - minTextSize - 1;
						float size = widthCache[idx];
						if (size == 0)
						{
							textPaint.setTextSize(s);
							size = textPaint.measureText(text);
							widthCache[idx] = size;
						}
						if (size <= targetWidth)
							low = s;
						else
							break;
					}
					newSize = low;
				}
			}
			if (fitHeight)
			{
				final int targetHeight = (h - getPaddingTop() - getPaddingBottom());
				if (targetHeight > 0)
				{
					int low = minTextSize;
					for (int s = low + 1; s <= maxTextSize; s++)
					{
						final int idx = s - minTextSize - 1;
						float size = heightCache[idx];
						if (size == 0)
						{
							textPaint.setTextSize(s);
							Paint.FontMetrics metrics = textPaint.getFontMetrics();
							size = metrics.bottom - metrics.top;
							heightCache[idx] = size;
						}
						if (size <= targetHeight)
							low = s;
						else
							break;
					}
					// With both fits on, the smaller of the two sizes wins.
					if (low < newSize)
						newSize = low;
				}
			}
			setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
		}
	}
	
	public void setMaxTextSize(int size)
	{
		maxTextSize = size;
	}
	
	public void setMinTextSize(int size)
	{
		minTextSize = size;
	}

	public TextAutoFit(Context context)
	{
		super(context);
		fitHeight = true;
		initFitState();
	}

	public TextAutoFit(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		boolean found = false;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TextAutoFit);
		final int n = a.getIndexCount();
		for (int i = 0; i < n; i++)
		{
			int attr = a.getIndex(i);
			if (attr == R.styleable.TextAutoFit_fitWidth)
			{
				fitWidth = a.getBoolean(attr, false);
				found = true;
			}
			else if (attr == R.styleable.TextAutoFit_fitHeight)
			{
				fitHeight = a.getBoolean(attr, false);
				found = true;
			}
			else if (attr == R.styleable.TextAutoFit_measureText)
			{
				text = a.getString(attr);
			}
		}
		a.recycle();
		// Without either fit attribute, height fitting is used, as in the one-argument
		// constructor.
		if (!found)
			fitHeight = true;
		
		initFitState();
	}
}
