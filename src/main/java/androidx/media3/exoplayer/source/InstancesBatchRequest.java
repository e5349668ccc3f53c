/*
 * Runnable that asks for one batch of product instances for the loader's product and config around
 * a time, and is also its own callback. The reply's instances are appended to the shared
 * loadedInstances. Both a reply and an error count down the shared latch, so a failed batch still
 * lets the count reach zero.
 */
package androidx.media3.exoplayer.source;

import android.util.Log;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.Requests.ProductInstancesRequest;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.CustomTileProductInstancesLoader;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.InstancesRequestCallback;

import java.time.ZonedDateTime;
import java.util.concurrent.CountDownLatch;

/**
 * Kind 13: one further batch of InstancesMergeTask, the loader's instancesLimit instances before
 * (negative span) or after time, added to loadedInstances; the latch is counted down on the
 * reply and on an error.
 */
public final class InstancesBatchRequest implements Runnable, APICallback<ProductInstanceArray> {
    public final int kind;
    public final InstancesRequestCallback requestCallback;
    public final ZonedDateTime time;
    public final ProductInstanceArray loadedInstances;
    public final CountDownLatch latch;

    public InstancesBatchRequest(int kind, InstancesRequestCallback requestCallback, ZonedDateTime time, ProductInstanceArray loadedInstances,
                CountDownLatch latch) {
        this.kind = kind;
        this.requestCallback = requestCallback;
        this.time = time;
        this.loadedInstances = loadedInstances;
        this.latch = latch;
    }

    @Override
    public void run() {
        CustomTileProductInstancesLoader loader = requestCallback.loader;
        // The count's sign picks the direction: a negative timeSpan asks for instancesLimit
        // instances before time, otherwise after. For example, limit 10 with timeSpan -1 sends
        // -10, and with timeSpan 1 it sends 10.
        new ProductInstancesRequest(loader.productCode, loader.productConfig, time,
                loader.timeSpan < 0 ? -loader.instancesLimit : loader.instancesLimit).executeAsync(this);
    }

    @Override
    public void onResponse(ProductInstanceArray response) {
        // Adds before counting down, so once the latch reaches zero this batch's instances are
        // already in loadedInstances.
        loadedInstances.addAll(response);
        latch.countDown();
    }

    @Override
    public void onError(Error error) {
        Log.e("!!! ", "ProductInstancesRequest exec error " + error.getMessage());
        latch.countDown();
    }
}
