/*
 * Hosts one GoogleMap, created on the first getMapAsync call, and serves its taps, marker drawing
 * and info-window placement through the map's projection.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Google Maps' map view (the maps library draws only through Google Play services,
 * which no machine here has): an ordinary view that owns the in-memory GoogleMap once it has a
 * size, passes taps on as a marker click or a map coordinate, and draws a plain background, the
 * markers' images and the info window that the map's adapter gives. It fetches no tiles.
 */
public class MapView extends FrameLayout {
    private GoogleMap map;
    private View infoWindow;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    /** The map, once the view has been laid out (its projection needs the view's size). */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new GoogleMap(this);
        Runnable ready = () -> new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        if (getWidth() > 0) {
            ready.run();
            return;
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l <= 0) return;
                removeOnLayoutChangeListener(this);
                ready.run();
            }
        });
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = window;
        if (window != null) addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The info window stands above its marker's image, at the marker's info-window anchor. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow == null || map.infoWindowMarker == null) return;
        MarkerOptions options = map.infoWindowMarker.options;
        Point at = map.getProjection().toScreenLocation(options.position);
        Bitmap icon = options.icon == null ? null : options.icon.bitmap;
        int x = at.x, y = at.y;
        if (icon != null) {
            x += Math.round((options.infoWindowAnchorU - options.anchorU) * icon.getWidth());
            y += Math.round((options.infoWindowAnchorV - options.anchorV) * icon.getHeight());
        }
        int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
        infoWindow.layout(x - w / 2, y - h, x - w / 2 + w, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger is handled, as a tap. Drags and pinches neither pan nor zoom as
        // they do in Google Maps, and every event is consumed.
        if (map == null || event.getAction() != MotionEvent.ACTION_UP) return true;
        List<Marker> top = new ArrayList<>(map.markers);
        top.sort(Comparator.comparingDouble((Marker marker) -> marker.options.zIndex).reversed());
        for (Marker marker : top) {
            if (hit(marker, event.getX(), event.getY())) {
                // A listener returning false just opens the info window here, whereas Google Maps
                // also centres the camera on the marker.
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
                return true;
            }
        }
        if (map.clickListener != null) {
            map.clickListener.onMapClick(map.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
        return true;
    }

    private boolean hit(Marker marker, float x, float y) {
        MarkerOptions options = marker.options;
        if (!options.visible || options.icon == null) return false;
        Point at = map.getProjection().toScreenLocation(options.position);
        Bitmap icon = options.icon.bitmap;
        float left = at.x - options.anchorU * icon.getWidth(), top = at.y - options.anchorV * icon.getHeight();
        return x >= left && x < left + icon.getWidth() && y >= top && y < top + icon.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(170, 211, 223));
        if (map == null) return;
        Projection projection = map.getProjection();
        List<Marker> markers = new ArrayList<>(map.markers);
        markers.sort(Comparator.comparingDouble(marker -> marker.options.zIndex));
        for (Marker marker : markers) {
            MarkerOptions options = marker.options;
            if (!options.visible || options.icon == null) continue;
            Point at = projection.toScreenLocation(options.position);
            Bitmap icon = options.icon.bitmap;
            canvas.save();
            canvas.rotate(options.rotation, at.x, at.y);
            canvas.drawBitmap(icon, at.x - options.anchorU * icon.getWidth(), at.y - options.anchorV * icon.getHeight(), null);
            canvas.restore();
        }
    }
}
