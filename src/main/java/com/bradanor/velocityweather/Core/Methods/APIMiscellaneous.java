package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.SensorArray;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.Requests.APIRequest;
import com.bradanor.velocityweather.UI.LegendsBar.MiscellaneousListener;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stations, product legends and point queries.
 */
public class APIMiscellaneous {
    /** The weather stations; blocks until they are loaded (null if that failed). */
    public SensorArray getSensors() {
        // No parameters: every station comes in one reply. This runs on the calling thread, so
        // calling it from the main thread blocks the UI until the reply arrives.
        return new APIRequest<>("observations/stations.json", null,
                reply -> APIRequest.items(reply, new SensorArray(), Sensor::new)).executeSync();
    }

    /**
     * Loads the legend of a product in units ("metric" or "imperial") and hands it, or null when it
     * could not be loaded, to the listener; blocks, so it is for worker threads.
     */
    public void requestLegend(String id, String units, MiscellaneousListener listener) {
        // The listener is called on this same thread once the request ends, with null on failure,
        // so it must not touch views directly.
        listener.legendDidLoad(new APIRequest<>("products/legend.json", new APIParameters("product", id).put("units", units),
                reply -> new Legend(reply.getJSONObject("data"))).executeSync());
    }

    /** What the product shows at the coordinate. */
    public APIRequest<PointQuery> getPointQuery(String productCode, String productConfig, LatLng coordinate) {
        // Both product strings are sent as given, next to the coordinate, as "product" and
        // "config".
        return new APIRequest<>("products/point.json",
                APIRequest.at(coordinate).put("product", productCode).put("config", productConfig),
                reply -> new PointQuery(reply.getJSONObject("data")));
    }
}
