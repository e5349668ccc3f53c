/*
 * Draws an image view's bitmap through a BitmapShader inside a rectangle whose top and bottom
 * corner pairs can each be rounded. The shader is built from the current BitmapDrawable with the
 * image matrix. Every setImage call clears it, and onDraw rebuilds it lazily, so a new image is
 * picked up on the next draw. Drawables that are not bitmaps fall back to plain ImageView drawing.
 */
package com.bradanor.mobilemet.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bradanor.mobilemet.R;

public class RoundedImageView extends ImageView
{
	public RoundedImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		final int startColor = Color.argb(200, 0, 0, 0);
		final int endColor = Color.argb(50, 0, 0, 0);
		
		// The default radius is 10 dp in pixels, e.g. 20 px at density 2, and is kept unless the
		// radius attribute is set.
		final float scale = context.getResources().getDisplayMetrics().density;
		radius = (10.0f * scale);

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
		
		final int n = a.getIndexCount();
		for (int i = 0; i < n; i++)
		{
			int attr = a.getIndex(i);
			
			// Attribute indexes map 2 to topCorners, 1 to bottomCorners and 0 to radius. Only
			// attributes set in the layout are visited, so unset corner flags stay false.
			if( attr == 2 )
			{
				topCorners = a.getBoolean(attr, true);
			}
			else if( attr == 1 )
			{
				bottomCorners = a.getBoolean(attr, false);
			}
			else if( attr == 0 )
			{
				radius = a.getDimension(attr, 10.0f);
			}
		}
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
		
		a.recycle();

        updateShaderFromBitmap();
	}

    @Override
    public void onDraw(Canvas canvas)
    {
        // A null shader means the image changed or was never a bitmap, so a rebuild is tried
        // before each such draw.
        if(shader == null )
        	updateShaderFromBitmap();
        
        // Draw the bitmap with the requested corners rounded
        if (shader != null)
        {
           paint = new Paint();
           paint.setAntiAlias(true);
           paint.setShader(shader);
           
           // Every branch draws the round rectangle first; the square rectangles drawn after it
           // fill in the corners that must stay sharp.
           if( topCorners && bottomCorners )
           {
        	   bounds.left = 0;
			   bounds.top = 0;
			   bounds.right = canvas.getWidth();
	           bounds.bottom = canvas.getHeight();
	           canvas.drawRoundRect(bounds, radius, radius, paint);
           }
           else if( topCorners )
           {
        	   bounds.left = 0;
			   bounds.top = 0;
			   bounds.right = canvas.getWidth();
	           bounds.bottom = canvas.getHeight();
	           canvas.drawRoundRect(bounds, radius, radius, paint);
               
	           // Painting a square strip one radius high over the bottom squares the bottom
	           // corners. For example, a 200x100 canvas with radius 20 paints y 80 to 100.
	           bounds.left = 0;
			   bounds.top = canvas.getHeight() - radius;
			   bounds.right = canvas.getWidth();
	           bounds.bottom = canvas.getHeight();
	           canvas.drawRect(bounds, paint);
           }
           else
           {
        	   bounds.left = 0;
			   bounds.top = 0;
			   bounds.right = canvas.getWidth();
	           bounds.bottom = canvas.getHeight();
	           canvas.drawRoundRect(bounds, radius, radius, paint);

	           bounds.left = 0;
			   bounds.top = 0;
			   bounds.right = canvas.getWidth();
	           // Squares the top corners, and with bottomCorners unset the bottom ones too.
	           bounds.bottom = bottomCorners ? radius : canvas.getHeight();
	           canvas.drawRect(bounds, paint);
           }
        }
        else
        	// A drawable other than a bitmap is drawn as it is, without rounding.
        	super.onDraw(canvas);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);
        // Clearing the shader makes the next onDraw rebuild it from the new image.
        shader = null;
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        shader = null;
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        shader = null;
    }

    public void updateShaderFromBitmap()
    {
    	// Only a bitmap drawable gives a shader; any other drawable leaves none.
    	BitmapDrawable drawable = getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) getDrawable() : null;
    	
        if (drawable != null && drawable.getBitmap() != null)
        {
        	Bitmap bitmap = drawable.getBitmap();
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(getImageMatrix()); // Handle scale and crop and such
            
        }
        else
            shader = null;
    }
    
    /**
     * Both flags are false by default, which draws a plain rectangle.
     */
    protected boolean		topCorners = false,
    						bottomCorners = false;
    
    /**
     * Corner radius in pixels.
     */
    protected float 		radius;
    
    public BitmapShader 	shader = null;
    
    public final RectF		bounds = new RectF();
    
    public Paint paint;
}
