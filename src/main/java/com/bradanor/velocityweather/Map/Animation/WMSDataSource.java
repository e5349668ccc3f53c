package com.bradanor.velocityweather.Map.Animation;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Utilities.MapHelper;

/** Fetches one WMS frame of an instance (blocking); null when it could not. */
public interface WMSDataSource {
    /**
     * Called on a worker thread, once for each frame, with the instance's time.
     */
    byte[] requestWMSFrame(MapHelper.WMSMapRect mapRect, ProductInstance productInstance, String validTime);

    /**
     * Called by stop.
     */
    void cancelWMSRequests();
}
