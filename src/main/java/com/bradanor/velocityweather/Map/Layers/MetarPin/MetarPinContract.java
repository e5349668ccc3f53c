package com.bradanor.velocityweather.Map.Layers.MetarPin;

/**
 * The callback of a METAR pin's data (TaskRunner task 3).
 */
public interface MetarPinContract {
    interface LoadMetarPinDataCallback {
        /**
         * data carries the place, the station's conditions and the alerts.
         */
        void onMetarPinDataLoaded(MetarPinData data);

        void onDataNotAvailable();
    }
}
