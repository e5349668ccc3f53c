package com.bradanor.velocityweather.Map.Animation;

import java.util.List;

/**
 * Where an animation gets the instances (times) of its product from.
 */
public interface WMSProductInstancesDataSource {
    /** Told once per request: the instances with the forecast issued time of their run, or that there are none. */
    interface InstancesCallback {
        void onDataNotAvailable();

        /**
         * The list is raw; WMSAnimation treats it as a list of ProductInstance.
         */
        void onInstancesLoaded(List instances, String forecastIssuedTime);
    }

    /**
     * Stops the request in progress.
     */
    void cancel();

    void requestProductInstances(InstancesCallback callback);
}
