package com.mapbox.mapboxsdk.style.sources;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.geometry.LatLngQuad;

/** Stand-in for the Mapbox Maps SDK's image source: a bitmap over four corners. */
public class ImageSource extends Source {
    public final LatLngQuad quad;
    private Bitmap bitmap;

    public ImageSource(String id, LatLngQuad quad, Bitmap bitmap) {
        super(id);
        this.quad = quad;
        this.bitmap = bitmap;
    }

    public void setImage(Bitmap bitmap) { this.bitmap = bitmap; }

    public Bitmap getBitmap() { return bitmap; }
}
