/*
 * Receives the first page of product instances for a requested time range. On success, it hands
 * the page to an InstancesMergeTask on a new thread, which pages further and filters. On error, it
 * logs and reports that no data is available. The object also carries the loader and time bounds
 * that the merge task and TimeWindowPredicate read later.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;
import com.bradanor.velocityweather.Utilities.Log;

import java.time.ZonedDateTime;

public final class InstancesRequestCallback implements APICallback<ProductInstanceArray> {

    public final CustomTileProductInstancesLoader loader;
    public final WMSProductInstancesDataSource.InstancesCallback callback;
    public final ProductInstancesRequest request;
    public final ProductInstanceArray existing;
    public final ZonedDateTime startTime;
    public final ZonedDateTime endTime;

    public InstancesRequestCallback(CustomTileProductInstancesLoader loader, ProductInstanceArray existing, ZonedDateTime startTime, ZonedDateTime endTime, WMSProductInstancesDataSource.InstancesCallback callback, ProductInstancesRequest request) {
        this.loader = loader;
        this.existing = existing;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Error error) {
        Log.e(error.toString());
        // The error is logged both through the app's Log and through Android's logger, along with
        // the failed request.
        android.util.Log.e("!!! ", "ProductInstancesRequest exec error2 " + error.getMessage());
        android.util.Log.e("!!! ", " " + this.request.toString());
        this.callback.onDataNotAvailable();
    }

    @Override
    public void onResponse(ProductInstanceArray response) {
        Log.v(response.toString());
        // The merge task blocks while paging, so it runs on its own thread. An increment of 1
        // keeps every instance inside the time window.
        new Thread(new InstancesMergeTask(this, response, this.existing, this.startTime, 1, this.endTime, this.callback)).start();
    }
}
