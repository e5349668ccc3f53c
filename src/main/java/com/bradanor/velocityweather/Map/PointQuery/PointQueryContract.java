package com.bradanor.velocityweather.Map.PointQuery;

import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;

/** What a layer's point query answers. */
public interface PointQueryContract {
    interface Callback {
        void onPointQueryLoaded(PointQuery pointQuery);

        /**
         * Told on any request error; the error itself is not passed on.
         */
        void onDataNotAvailable();
    }
}
