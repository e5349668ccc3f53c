/*
 * Fetches single WMS animation frames, picking the past or future product by comparing an
 * instance's date with the current time. Later instances use the future product code and keep
 * their valid time. Other instances use the past product code with no valid time. Each request
 * runs synchronously and returns the image bytes.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import android.util.Log;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Requests.WMSProductRequest;
import com.bradanor.velocityweather.Map.Animation.WMSDataSource;
import com.bradanor.velocityweather.Utilities.MapHelper;

import java.time.ZonedDateTime;

public class PastAndFutureProductWMSLoader implements WMSDataSource {
    private static final String FORMAT_VALID_TIME = "requestWMSFrame %s time: %s";

    public final String pastProductCode;
    public final String futureProductCode;
    public final String productConfig;

    /**
     * Set to now at construction and on every frame request; it is the cutoff between past and
     * future.
     */
    public ZonedDateTime lastRequestTime;

    public PastAndFutureProductWMSLoader(String pastProductCode,
                                         String futureProductCode,
                                         String productConfig) {
        this.pastProductCode = pastProductCode;
        this.futureProductCode = futureProductCode;
        this.productConfig = productConfig;

        lastRequestTime = ZonedDateTime.now();
    }

    @Override
    public byte[] requestWMSFrame(MapHelper.WMSMapRect mapRect,
                                  ProductInstance productInstance,
                                  String validTime) {
        // The request time is refreshed first so that each frame is classified against the time of
        // its own request.
        lastRequestTime = ZonedDateTime.now();

        String productCode;
        // Only a date strictly after now counts as future; for example an instance 30 minutes
        // ahead uses futureProductCode, while one exactly at now or earlier uses pastProductCode.
        if (productInstance.date.compareTo(lastRequestTime) > 0) {
            productCode = futureProductCode;
        } else {
            productCode = pastProductCode;
            // Past frames are requested by instance time alone.
            validTime = null;
        }

        Log.v("!!!",String.format(FORMAT_VALID_TIME, productCode, productInstance.time));

        WMSProductRequest request = new WMSProductRequest(productCode,
                productConfig,
                mapRect.ne,
                mapRect.sw,
                mapRect.imageWidth,
                mapRect.imageHeight,
                productInstance.time,
                validTime);
        // Blocks the calling thread until the response arrives.
        return request.executeSync();
    }

    @Override
    public void cancelWMSRequests() {

    }
}
