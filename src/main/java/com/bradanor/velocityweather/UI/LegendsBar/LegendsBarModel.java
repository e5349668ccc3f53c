/*
 * Loads the map color legend for an id and unit pair. Repeat requests are served from an in-memory
 * cache, and misses are fetched through the weather API on one background thread. Both the loaded
 * legend and the no-data case reach the callback through a main-thread Handler, so the callback
 * runs on the main thread whether or not the cache hit.
 */
package com.bradanor.velocityweather.UI.LegendsBar;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Colors bar model for the maps
 *
 */
public class LegendsBarModel implements LegendsBarContract.Model {

    /**
     * One worker thread runs the API requests one at a time, in the order getLegend submits them.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    // Cache as many as ten of the most recently loaded legends.
    private LruCache<String, Legend> legendCache = new LruCache<>(10);

    @Override
    public void getLegend(@NonNull String id, @NonNull String units, @NonNull LegendsBarContract.LegendLoaderCallback callback) {
        Preconditions.checkNotNull(id, "code cannot be null");
        Preconditions.checkNotNull(units, "config cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        // The key joins the two strings, so id "temp" with units "metric" gives "tempmetric".
        final String key = id + units;

        Legend legend = legendCache.get(key);

        if(legend != null) {
            // A cache hit is still posted rather than called directly, keeping delivery on the
            // main thread and outside this call.
            postLegend(legend, callback);

            return;
        }

        executor.execute(() -> VelocityWeatherAPI.miscellaneous().requestLegend(id, units, new MiscellaneousListener() {
            @Override
            public void legendDidLoad(Legend legend) {
                // A null result is not cached, so the next request for the same key asks the API
                // again.
                if(legend == null) {
                    postDataNotAvailable(callback);

                    return;
                }

                postLegend(legend, callback);

                cacheLegend(key, legend);
            }
        }));
    }

    private void cacheLegend(@NonNull String key, @NonNull Legend legend) {
        Preconditions.checkNotNull(key, "key cannot be null");
        Preconditions.checkNotNull(legend, "legend cannot be null");

        legendCache.put(key, legend);
    }

    private void postLegend(final Legend legend, final LegendsBarContract.LegendLoaderCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLegendLoaded(legend));
    }

    final void postDataNotAvailable(final LegendsBarContract.LegendLoaderCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onDataNotAvailable);
    }

}
