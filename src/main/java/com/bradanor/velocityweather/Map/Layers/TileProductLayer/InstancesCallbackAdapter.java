/*
 * Passes a product-instances API response straight to a WMS instances callback, with the
 * response's forecast issued time. Unlike the first-instance callbacks, it passes an empty array
 * on as loaded. Only an error becomes onDataNotAvailable.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;
import com.bradanor.velocityweather.Utilities.Log;

public final class InstancesCallbackAdapter implements UIThreadAPICallback<ProductInstanceArray> {

    public final WMSProductInstancesDataSource.InstancesCallback callback;

    public InstancesCallbackAdapter(WMSProductInstancesDataSource.InstancesCallback callback) {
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
        this.callback.onInstancesLoaded(response, response.getForecastIssuedTime());
    }
}
