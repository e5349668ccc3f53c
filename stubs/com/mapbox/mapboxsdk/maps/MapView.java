package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.ImageSource;
import com.mapbox.mapboxsdk.style.sources.Source;

/**
 * Stand-in for the Mapbox Maps SDK's map view (its renderer is a native library for Android devices
 * only): an ordinary view that owns the in-memory map, passes taps and long presses on as map
 * coordinates, and draws a plain background, the visible image sources, and the
 * GeoJSON features and symbols as dots.
 */
public class MapView extends FrameLayout {
    private MapboxMap map;
    public String lifecycleState = "created";
    public final java.util.List<Symbol> symbols = new java.util.ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        setLongClickable(true);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new MapboxMap(this);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) { lifecycleState = "created"; }

    public void onStart() { lifecycleState = "started"; }

    public void onResume() { lifecycleState = "resumed"; }

    public void onPause() { lifecycleState = "paused"; }

    public void onStop() { lifecycleState = "stopped"; }

    public void onLowMemory() {}

    public void onDestroy() { lifecycleState = "destroyed"; }

    public void onSaveInstanceState(Bundle outState) {}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map != null && event.getAction() == MotionEvent.ACTION_UP) {
            for (MapboxMap.OnMapClickListener listener : map.clickListeners) {
                if (listener.onMapClick(map.getProjection().fromScreenLocation(new PointF(event.getX(), event.getY())))) break;
            }
        }
        return true;
    }

    @Override
    public boolean performLongClick(float x, float y) {
        if (map == null) return false;
        for (MapboxMap.OnMapLongClickListener listener : map.longClickListeners) {
            if (listener.onMapLongClick(map.getProjection().fromScreenLocation(new PointF(x, y)))) return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Style style = map == null ? null : map.getStyle();
        canvas.drawColor(style != null && style.getUri().equals(Style.DARK) ? Color.rgb(52, 58, 64) : Color.rgb(170, 211, 223));
        if (style == null) return;
        Projection projection = map.getProjection();
        for (Layer layer : style.getLayers()) {
            Source source = style.getSource(layer.getSourceId());
            if (source instanceof ImageSource && "visible".equals(layer.getVisibility().value)
                    && ((ImageSource) source).getBitmap() != null) {
                ImageSource image = (ImageSource) source;
                PointF topLeft = projection.toScreenLocation(image.quad.topLeft);
                PointF bottomRight = projection.toScreenLocation(image.quad.bottomRight);
                canvas.drawBitmap(image.getBitmap(), null, new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y), null);
            } else if (source instanceof GeoJsonSource && layer instanceof SymbolLayer) {
                paint.setColor(Color.rgb(250, 200, 40));
                for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(((SymbolLayer) layer).getFilter())) {
                    if (!(feature.geometry() instanceof Point)) continue;
                    Point point = (Point) feature.geometry();
                    PointF at = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
                    canvas.drawCircle(at.x, at.y, 8, paint);
                }
            }
        }
        for (Symbol symbol : symbols) {
            PointF at = projection.toScreenLocation(symbol.getLatLng());
            paint.setColor(Color.rgb(200, 30, 30));
            canvas.drawCircle(at.x, at.y, 12, paint);
            if (symbol.getTextField() != null) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(28);
                canvas.drawText(symbol.getTextField(), at.x + 16, at.y + 10, paint);
            }
        }
    }
}
