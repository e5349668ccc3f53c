package com.bradanor.velocityweather.Map.Layers.Buoys;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;

import java.util.List;

/** What a buoys layer is told once the buoys are loaded. */
public interface BuoysLayerContract {
    interface LoadBuoysCallback {
        void onBuoysLoaded(List<Buoy> buoys);

        /**
         * Told when the load fails or brings no buoys.
         */
        void onDataNotAvailable();
    }
}
