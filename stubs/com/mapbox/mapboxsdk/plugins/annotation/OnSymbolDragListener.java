package com.mapbox.mapboxsdk.plugins.annotation;

/** Stand-in for the Mapbox annotation plugin's symbol drag listener. */
public interface OnSymbolDragListener {
    void onAnnotationDragStarted(Annotation annotation);

    void onAnnotationDrag(Annotation annotation);

    void onAnnotationDragFinished(Annotation annotation);
}
