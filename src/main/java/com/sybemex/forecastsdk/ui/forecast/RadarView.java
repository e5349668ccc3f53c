/*
 * Fetches and shows one radar image for a place. setLocation asks for the radar product's frame
 * list; loadFrame projects the place to spherical Mercator metres and requests a 256-pixel square
 * image around it; the decoded image then replaces the old one. Both callbacks compare the place
 * they were made for with the current one by reference, so answers for an earlier place are
 * dropped. Errors are ignored, leaving the last image in place.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Core.Requests.WMSProductRequest;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.models.BSWeatherLocationModel;

/**
 * The radar thumbnail of a page: the latest radar frame around the place, with a button that
 * opens the map.
 */
final class RadarView extends LinearLayout {
    /** The host of the map. */
    interface RadarViewDelegate {
        void radarViewMapButtonPressed();
    }

    private static final String PRODUCT = "radar";
    private static final String CONFIG = "standard";
    /** Half the side of the area shown, in Mercator metres. */
    private static final float HALF_SIDE = 150000f;
    private static final int SIZE_PX = 256;
    /**
     * The WGS84 equatorial radius, the one spherical Mercator uses.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    RadarViewDelegate delegate;
    private final ImageView imageView;
    private BSWeatherLocationModel location;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_radar, this, true);
        imageView = findViewById(R.id.iv_radar);
        findViewById(R.id.btn_radarMap).setOnClickListener(v -> {
            if (delegate != null) {
                delegate.radarViewMapButtonPressed();
            }
        });
    }

    public void setLocation(BSWeatherLocationModel location) {
        // Stored before the coordinate check, so even a place without valid coordinates voids
        // pending answers for the previous one; the place must not be null.
        this.location = location;
        if (!location.hasValidCoordinates()) {
            return;
        }
        new ProductInstancesRequest(PRODUCT, CONFIG, null, -1).executeAsync(new UIThreadAPICallback<ProductInstanceArray>() {
            @Override
            public void onResponse(ProductInstanceArray instances) {
                // The list's last entry gives the frame time.
                if (!instances.isEmpty() && RadarView.this.location == location) {
                    loadFrame(location, instances.get(instances.size() - 1).time);
                }
            }

            @Override
            public void onError(Error error) {
            }
        });
    }

    private void loadFrame(BSWeatherLocationModel location, String time) {
        float x = (float) (EARTH_RADIUS * Math.toRadians(location.getLongitude()));
        // Spherical Mercator: x grows with longitude, y with the log of a tangent of latitude. At
        // latitude 0 and longitude 0 both are 0; at longitude 90, x is about 10,018,754.
        float y = (float) (EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(location.getLatitude()) / 2)));
        // The first corner is north-east and the second south-west, each 150 km from the centre in
        // projected metres.
        new WMSProductRequest(PRODUCT, CONFIG, new PointF(x + HALF_SIDE, y + HALF_SIDE), new PointF(x - HALF_SIDE, y - HALF_SIDE),
                SIZE_PX, SIZE_PX, time, null).executeAsync(new UIThreadAPICallback<byte[]>() {
            @Override
            public void onResponse(byte[] png) {
                // Only an image for the place still shown is decoded; BitmapFactory returns null
                // for bytes it cannot decode.
                if (png != null && RadarView.this.location == location) {
                    imageView.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
                }
            }

            @Override
            public void onError(Error error) {
            }
        });
    }

    public void expand() {
        // Shows or hides the whole view, button included.
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        setVisibility(View.GONE);
    }
}
