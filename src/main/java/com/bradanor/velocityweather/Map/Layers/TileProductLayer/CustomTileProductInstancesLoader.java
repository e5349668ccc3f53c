package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;

import java.time.ZonedDateTime;
import java.util.ArrayList;

/**
 * The instances of one product from now to timeSpan seconds into the past (negative) or the
 * future (positive), at most instancesLimit a request, and its newest instance.
 */
public class CustomTileProductInstancesLoader implements WMSProductInstancesDataSource {
    /** Told about the newest instance, with the forecast issued time of its run. */
    public interface ProductInstanceCallback {
        void onDataNotAvailable();

        void onInstanceLoaded(ProductInstance instance, String forecastIssuedTime);
    }

    public final String productCode;
    public final String productConfig;
    public final int instancesLimit;
    /**
     * In seconds. A negative span reaches into the past and a positive one into the future.
     */
    public final long timeSpan;
    /** The request last started, which cancel stops. */
    public ProductInstancesRequest request;

    /** maxAge is the layer's setting; the time window already bounds the instances asked for. */
    public CustomTileProductInstancesLoader(String productCode, String productConfig, int instancesLimit, int maxAge,
                                            long timeSpanSeconds) {
        this.productCode = productCode;
        this.productConfig = productConfig;
        this.instancesLimit = instancesLimit;
        this.timeSpan = timeSpanSeconds;
    }

    @Override
    public void cancel() {
        // request holds only the request last started, so cancel reaches only that one.
        if (request != null) {
            request.cancel();
        }
    }

    public void requestNewestProductInstance(ProductInstanceCallback callback) {
        // With no time and a count of -1, this asks for the last instance the product has now,
        // which is its newest.
        request = new ProductInstancesRequest(productCode, productConfig, null, -1);
        request.executeAsync(new FirstInstanceCallback(callback));
    }

    /**
     * The instances next to now on the span's side; InstancesMergeTask keeps those within the
     * span of now (the end date), startTime being the window's far end.
     */
    @Override
    public void requestProductInstances(InstancesCallback callback) {
        ZonedDateTime now = ZonedDateTime.now();
        // For example, a timeSpan of -3600 at 12:00 gives a startTime of 11:00, so the window runs
        // from 11:00 to 12:00.
        ZonedDateTime startTime = now.plusSeconds(timeSpan);
        // The count's sign follows the span. With a limit of 10, a past span asks for the 10
        // instances before now and a future span for the 10 after.
        request = new ProductInstancesRequest(productCode, productConfig, now, timeSpan < 0 ? -instancesLimit : instancesLimit);
        request.executeAsync(new InstancesRequestCallback(this, new ProductInstanceArray(new ArrayList<>()), startTime, now,
                callback, request));
    }
}
