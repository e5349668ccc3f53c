package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.ImageSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Mapbox Maps SDK's map view (its renderer is a native library for Android devices
 * only): an ordinary view that owns the in-memory map, passes taps and long presses on as map
 * coordinates, and draws a plain background, the visible image sources and raster tiles (fetched
 * through HttpRequestUtil's client), and the GeoJSON features and symbols as dots.
 */
public class MapView extends FrameLayout {
    private MapboxMap map;
    public String lifecycleState = "created";
    public final java.util.List<Symbol> symbols = new java.util.ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fetched tiles by URL; a URL maps to null while its tile loads or when it failed. */
    private final Map<String, Bitmap> tiles = new HashMap<>();
    /** One loader thread, one tile at a time. */
    private static final ExecutorService TILE_LOADER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "tiles");
        thread.setDaemon(true);
        return thread;
    });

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

    /**
     * These only record a state name; unlike the SDK, no native renderer is started, paused or
     * released.
     */
    public void onCreate(Bundle savedInstanceState) { lifecycleState = "created"; }

    public void onStart() { lifecycleState = "started"; }

    public void onResume() { lifecycleState = "resumed"; }

    public void onPause() { lifecycleState = "paused"; }

    public void onStop() { lifecycleState = "stopped"; }

    /**
     * This does nothing here; in the SDK it asks the native map to free memory.
     */
    public void onLowMemory() {}

    public void onDestroy() { lifecycleState = "destroyed"; }

    /**
     * This saves nothing, unlike the SDK, which stores camera and settings in the bundle, so a
     * recreated view starts from defaults.
     */
    public void onSaveInstanceState(Bundle outState) {}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the SDK, which reports a click only for a confirmed single tap, every finger lift
        // counts as a click here, and no gesture pans or zooms the camera.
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
            } else if (source instanceof RasterSource && "visible".equals(layer.getVisibility().value)) {
                drawTiles(canvas, projection, (RasterSource) source);
            } else if (source instanceof GeoJsonSource && layer instanceof SymbolLayer) {
                // Symbols become fixed dots here, without the layer's icons, text or sizes.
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

    /** Draws the tiles that cover the view, at the zoom level whose tiles are shown 1 to 2 times their size. */
    private void drawTiles(Canvas canvas, Projection projection, RasterSource source) {
        int z = Math.max(0, (int) Math.round(map.getCameraPosition().zoom + Math.log(512.0 / source.tileSize) / Math.log(2)));
        int n = 1 << z;
        LatLng topLeft = projection.fromScreenLocation(new PointF(0, 0));
        LatLng bottomRight = projection.fromScreenLocation(new PointF(getWidth(), getHeight()));
        for (int x = tileX(topLeft.getLongitude(), n); x <= tileX(bottomRight.getLongitude(), n); x++) {
            for (int y = tileY(topLeft.getLatitude(), n); y <= tileY(bottomRight.getLatitude(), n); y++) {
                String url = source.tileSet.tiles[0].replace("{z}", String.valueOf(z)).replace("{x}", String.valueOf(x))
                        .replace("{y}", String.valueOf("tms".equals(source.tileSet.getScheme()) ? n - 1 - y : y));
                if (!tiles.containsKey(url)) {
                    tiles.put(url, null);
                    fetch(url);
                } else if (tiles.get(url) != null) {
                    PointF from = projection.toScreenLocation(new LatLng(latitude(y, n), x * 360.0 / n - 180));
                    PointF to = projection.toScreenLocation(new LatLng(latitude(y + 1, n), (x + 1) * 360.0 / n - 180));
                    canvas.drawBitmap(tiles.get(url), null, new RectF(from.x, from.y, to.x, to.y), null);
                }
            }
        }
    }

    private static int tileX(double longitude, int n) {
        return Math.max(0, Math.min(n - 1, (int) Math.floor((longitude + 180) / 360 * n)));
    }

    private static int tileY(double latitude, int n) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return Math.max(0, Math.min(n - 1, (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * n)));
    }

    private static double latitude(int y, int n) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2.0 * y / n))));
    }

    private void fetch(String url) {
        Handler main = new Handler(Looper.getMainLooper());
        TILE_LOADER.execute(() -> {
            try (Response response = HttpRequestUtil.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                byte[] bytes = response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
                Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) main.post(() -> {
                    tiles.put(url, bitmap);
                    invalidate();
                });
            } catch (Exception e) {
                // the tile stays blank, as a failed tile does on a device
            }
        });
    }
}
