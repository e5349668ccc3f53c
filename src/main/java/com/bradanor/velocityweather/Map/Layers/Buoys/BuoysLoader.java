/*
 * Wraps the observations API's buoy request so that a layer gets either a non-empty buoy list or a
 * not-available signal.
 */
package com.bradanor.velocityweather.Map.Layers.Buoys;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;

import java.util.List;

/** Loads the buoys' latest observations and hands them over on the main thread. */
public class BuoysLoader {
    public void getBuoys(BuoysLayerContract.LoadBuoysCallback callback) {
        VelocityWeatherAPI.observations().getBuoys().executeAsync(new UIThreadAPICallback<List<Buoy>>() {
            @Override
            public void onResponse(List<Buoy> buoys) {
                // A null or empty reply is treated like an error, so onBuoysLoaded is never given
                // an empty list.
                if (buoys == null || buoys.isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    callback.onBuoysLoaded(buoys);
                }
            }

            @Override
            public void onError(Error error) {
                // The error's details are dropped; the caller only learns that no data came.
                callback.onDataNotAvailable();
            }
        });
    }
}
