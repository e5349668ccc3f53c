package com.bradanor.velocityweather.Utilities;

import android.graphics.Bitmap;

/** Bitmap helpers for the map layers. */
public final class BitmapHelper {
    /** A bitmap of the size filled with one colour (0 gives a transparent one); at least 1x1. */
    public static Bitmap createBitmap(int width, int height, int color) {
        // Sizes of 0 or less become 1, because Bitmap.createBitmap rejects them; ARGB_8888 keeps
        // alpha.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
