/*
 * Checks that PastAndFutureProductInstancesLoader merges a past and a future
 * CustomTileProductInstancesLoader into a single InstancesCallback call on the main thread. The
 * load helper puts whichever callback fires into a CompletableFuture and swaps the value for an
 * AssertionError if it ran off the main thread. One test reads back the merged instance list and
 * the forecast issue time. The other asks for an unknown product on both sides and expects
 * onDataNotAvailable.
 */
package com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bradanor.mobilemet.testing.APIReplies;
import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;
import com.bradanor.velocityweather.Map.Layers.TileProductLayer.CustomTileProductInstancesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PastAndFutureProductInstancesLoaderTest {
    @Before
    public void startServer() throws Exception {
        APIReplies.startVelocityAPI();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pastAndFutureInstancesArriveTogetherWithTheForecastsIssuedTime() throws Exception {
        // Taken before the load, so every past frame falls before it and every forecast hour after
        // it.
        ZonedDateTime start = ZonedDateTime.now();
        Object[] loaded = (Object[]) load("radar", "temperature");
        List<ProductInstance> instances = (List<ProductInstance>) loaded[0];
        String issued = (String) loaded[1];

        // Two instances a request: the radar frames of the past two hours, ten minutes apart, and
        // the next six hours of the forecast, each once.
        List<ZonedDateTime> past = instances.stream().map(i -> i.date).filter(start::isAfter).sorted().collect(Collectors.toList());
        List<ZonedDateTime> future = instances.stream().map(i -> i.date).filter(start::isBefore).sorted().collect(Collectors.toList());
        // The past two hours at ten-minute steps: the oldest frame lies more than 110 minutes back
        // and the newest within ten minutes of the start.
        assertTrue(past.toString(), past.get(0).isBefore(start.minusMinutes(110)));
        for (int i = 1; i < past.size(); i++) assertEquals(past.get(i - 1).plusMinutes(10), past.get(i));
        assertTrue(past.get(past.size() - 1).isAfter(start.minusMinutes(10)));
        // Six forecast hours, one hour apart, the first no more than an hour and one second after
        // the start.
        assertEquals(future.toString(), 6, future.size());
        for (int i = 1; i < future.size(); i++) assertEquals(future.get(i - 1).plusHours(1), future.get(i));
        assertTrue(future.get(0).isBefore(start.plusHours(1).plusSeconds(1)));
        // The forecast's run starts every six hours.
        assertEquals(0, Instant.parse(issued).getEpochSecond() % (6 * 3600));
        assertTrue(Instant.parse(issued).isAfter(Instant.now().minusSeconds(6 * 3600)));
    }

    @Test
    public void noInstancesFromEitherLoaderIsNoData() throws Exception {
        // With no instances from either loader, the callback's no-data path runs and completes
        // with the marker string.
        assertEquals("no data", load("no-such-product", "no-such-product"));
    }

    /** What the loader hands its callback, which must be called on the main thread. */
    private static Object load(String pastProduct, String futureProduct) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // Both loaders get the same 2 and 24 arguments. The last argument is a signed span in
        // seconds: -7200 reaches two hours back and 6 × 3600 six hours ahead.
        new PastAndFutureProductInstancesLoader(
                new CustomTileProductInstancesLoader(pastProduct, "standard", 2, 24, -7200),
                new CustomTileProductInstancesLoader(futureProduct, "standard", 2, 24, 6 * 3600))
                .requestProductInstances(new WMSProductInstancesDataSource.InstancesCallback() {
                    @Override
                    public void onDataNotAvailable() {
                        complete("no data");
                    }

                    @Override
                    public void onInstancesLoaded(List instances, String forecastIssuedTime) {
                        complete(new Object[]{instances, forecastIssuedTime});
                    }

                    private void complete(Object value) {
                        // An off-thread call still completes the future, with an AssertionError as
                        // its value, so the test fails at the cast or comparison instead of
                        // waiting.
                        result.complete(Looper.myLooper() == Looper.getMainLooper() ? value : new AssertionError("off the main thread"));
                    }
                });
        return APIReplies.await(result);
    }
}
