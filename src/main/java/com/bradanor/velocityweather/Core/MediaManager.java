package com.bradanor.velocityweather.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Drawables decoded once at each size, for the views and map layers that draw them often.
 */
public final class MediaManager {
    /**
     * One per process, made on first use under the class lock.
     */
    private static MediaManager instance;
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    private MediaManager() {
    }

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /** The drawable scaled to sizePx wide, keeping its shape. */
    public synchronized Bitmap getBitmap(Context context, int resId, int sizePx) {
        // Resource and width together form the key, so one drawable at two widths is decoded and
        // cached twice.
        String key = resId + "@" + sizePx;
        Bitmap bitmap = bitmaps.get(key);
        if (bitmap == null) {
            Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
            // Height keeps the source's shape, rounded, and is never below 1 px: a 200×100 source
            // at 48 px wide gives 24 px high.
            int height = Math.max(1, Math.round((float) sizePx * source.getHeight() / source.getWidth()));
            bitmap = Bitmap.createScaledBitmap(source, sizePx, height, true);
            // Entries are never removed.
            bitmaps.put(key, bitmap);
        }
        return bitmap;
    }

    /** The drawable at that width as a Google map marker's image. */
    public BitmapDescriptor getBitmapDescriptor(Context context, int resId, int sizePx) {
        return BitmapDescriptorFactory.fromBitmap(getBitmap(context, resId, sizePx));
    }
}
