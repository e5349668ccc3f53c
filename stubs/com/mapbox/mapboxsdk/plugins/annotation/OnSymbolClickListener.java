package com.mapbox.mapboxsdk.plugins.annotation;

/** Stand-in for the Mapbox annotation plugin's symbol click listener. */
public interface OnSymbolClickListener {
    boolean onAnnotationClick(Annotation annotation);
}
