package com.mapbox.android.telemetry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Drawing helpers of the map layers. */
public final class a0_2 {
    /** The buoy icon: a yellow disc with a dark ring, with the count written on it when above one. */
    public static Bitmap g(int count, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(24 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(40, 40, 60));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.rgb(250, 200, 40));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 2 * density, paint);
        if (count > 1) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(count), size / 2f, size / 2f + 4 * density, paint);
        }
        return bitmap;
    }
}
