/*
 * Takes a product-instances API response and reports its first instance to a
 * TileProductInstancesLoader callback, with the response's forecast issued time. An error, or an
 * empty array, gives onDataNotAvailable instead. The error or response is logged first.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Log;

public final class TileFirstInstanceCallback implements UIThreadAPICallback<ProductInstanceArray> {

    public final TileProductInstancesLoader.ProductInstanceCallback callback;

    public TileFirstInstanceCallback(TileProductInstancesLoader.ProductInstanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Error error) {
        Log.e(error.toString());
        this.callback.onDataNotAvailable();
    }

    @Override
    public void onResponse(ProductInstanceArray response) {
        Log.v(response.toString());
        // An empty response has no instance: no data.
        ProductInstance instance = CollectionUtils.getFirst(response);
        if (instance == null) {
            this.callback.onDataNotAvailable();
            return;
        }
        // For a multi-element response, only the first element reaches the callback.
        this.callback.onInstanceLoaded(instance, response.getForecastIssuedTime());
    }
}
