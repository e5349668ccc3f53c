/*
 * Requests the value of the configured product and config at a coordinate from the miscellaneous
 * API. The reply is relayed to the caller's callback through a UIThreadAPICallback, so the caller
 * is answered on the main thread either with the point query or with a not-available signal.
 */
package com.bradanor.velocityweather.Map.PointQuery;

import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;

/** The value of a tile product at a point, for the instance the layer shows. */
public class TileProductPointQuery {
    public final String productCode;
    public final String productConfig;
    public String forecastIssuedTime;
    public String timestamp;

    public TileProductPointQuery(String productCode, String productConfig) {
        this.productCode = productCode;
        this.productConfig = productConfig;
    }

    public void getPointQuery(LatLng coordinate, PointQueryContract.Callback callback) {
        VelocityWeatherAPI.miscellaneous().getPointQuery(productCode, productConfig, coordinate)
                .executeAsync(new UIThreadAPICallback<PointQuery>() {
                    @Override
                    public void onResponse(PointQuery pointQuery) {
                        // The reply is passed on as it arrives, with no check for null.
                        callback.onPointQueryLoaded(pointQuery);
                    }

                    @Override
                    public void onError(Error error) {
                        // The error's details are dropped and the caller only hears that no data
                        // is available.
                        callback.onDataNotAvailable();
                    }
                });
    }
}
