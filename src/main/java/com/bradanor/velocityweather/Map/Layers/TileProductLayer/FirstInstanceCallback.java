package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Log;

/**
 * Reports only the first instance of a response to the custom loader's single-instance callback.
 */
public final class FirstInstanceCallback implements UIThreadAPICallback<ProductInstanceArray> {

    public final CustomTileProductInstancesLoader.ProductInstanceCallback callback;

    public FirstInstanceCallback(CustomTileProductInstancesLoader.ProductInstanceCallback callback) {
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
        // The instance may be absent when the response is empty; it is passed on unchecked.
        ProductInstance instance = CollectionUtils.getFirst(response);
        this.callback.onInstanceLoaded(instance, response.getForecastIssuedTime());
    }
}
