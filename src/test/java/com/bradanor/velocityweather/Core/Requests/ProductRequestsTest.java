/*
 * Checks the product requests against the local Velocity API that APIReplies starts before each
 * test. The requests cover instance lists for a time window, WMS frames and TMS tiles, temperature
 * legends, a point query, and the failure paths. APIReplies.reply hands back either the parsed
 * model or an Error, so the failure test checks by type. The image requests use a time string
 * taken from a radar instances reply, so they ask for a frame the server has listed.
 */
package com.bradanor.velocityweather.Core.Requests;

import static com.bradanor.mobilemet.testing.APIReplies.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.bradanor.mobilemet.testing.APIReplies;
import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.time.ZonedDateTime;

@RunWith(RobolectricTestRunner.class)
public class ProductRequestsTest {
    private static final LatLng MIAMI = new LatLng(25.77, -80.19);

    @Before
    public void startServer() throws Exception {
        APIReplies.startVelocityAPI();
    }

    @Test
    public void instancesOfTheProductAskedFromItsTimeWindow() throws Exception {
        // The last argument sets the window: negative values reach back (six radar frames) and
        // positive values run forward (24 forecast hours). A non-null third argument is the date
        // to count back from.
        ProductInstanceArray radar = reply(new ProductInstancesRequest("radar", "standard", null, -6));
        ProductInstanceArray earlier = reply(new ProductInstancesRequest("radar", "standard", radar.get(0).date, -3));
        ProductInstanceArray forecast = reply(new ProductInstancesRequest("temperature", "standard", null, 24));

        // The last six frames, ten minutes apart, up to now.
        assertEquals(6, radar.size());
        // The newest frame must fall in the last ten minutes: not after now, and after now minus
        // ten minutes.
        assertTrue(!radar.get(5).date.isAfter(ZonedDateTime.now()) && radar.get(5).date.isAfter(ZonedDateTime.now().minusMinutes(10)));
        for (int i = 1; i < 6; i++) {
            assertEquals(radar.get(i - 1).date.plusMinutes(10), radar.get(i).date);
        }
        // A product with only past frames carries no forecast issue time.
        assertNull(radar.getForecastIssuedTime());
        assertEquals(3, earlier.size());
        // Counting back from the first radar frame, the three earlier frames stop one step before
        // it; if radar[0] is at 12:00, earlier[2] is at 11:50.
        assertEquals(radar.get(0).date.minusMinutes(10), earlier.get(2).date);
        // A forecast run: hourly from the time it was issued.
        assertEquals(24, forecast.size());
        // The issue time equals the first instance's time string, so a forecast run starts at its
        // own issue.
        assertEquals(forecast.get(0).time, forecast.getForecastIssuedTime());
        assertEquals(forecast.get(0).date.plusHours(23), forecast.get(23).date);
    }

    @Test
    public void framesAndTilesArePngsOfTheSizeAsked() throws Exception {
        // The newest radar instance's time string is reused for both the WMS frame and the TMS
        // URL.
        String time = ((ProductInstanceArray) reply(new ProductInstancesRequest("radar", "standard", null, -1))).get(0).time;
        // Around Miami, in spherical Mercator metres.
        byte[] frame = new WMSProductRequest("radar", "standard", new PointF(-8900000, 3000000), new PointF(-8950000, 2950000),
                300, 200, time, null).executeSync();
        // The URL is signed with the {z}/{x}/{y} template still in place and filled in with 4/4/9
        // only afterwards, so the signed path is the template.
        String tiles = SDKConfiguration.getAPIClient().signURL(SDKConfiguration.getAPIHostController().get(),
                "tms/1.0.0/radar+standard+" + time + "/{z}/{x}/{y}.png", new APIParameters());
        byte[] tile;
        // Fetches the tile over plain HTTP, outside the SDK's request classes.
        try (InputStream in = new URL(tiles.replace("{z}/{x}/{y}", "4/4/9")).openStream()) {
            tile = in.readAllBytes();
        }

        assertPng(300, 200, frame);
        assertPng(256, 256, tile);
    }

    private static void assertPng(int width, int height, byte[] png) {
        // A PNG begins with an eight-byte signature, then the IHDR chunk's length and type. Width
        // therefore sits at byte 16 and height at byte 20, both big-endian, which is ByteBuffer's
        // default order. This line checks the signature's first four bytes.
        assertEquals(0x89504E47, ByteBuffer.wrap(png).getInt(0));
        assertEquals(width, ByteBuffer.wrap(png).getInt(16));
        assertEquals(height, ByteBuffer.wrap(png).getInt(20));
    }

    @Test
    public void legendsAndPointQueriesGiveTheProductsValues() throws Exception {
        Legend[] legends = new Legend[2];
        // requestLegend reports through a callback, so the array slots let the lambdas store what
        // they receive.
        VelocityWeatherAPI.miscellaneous().requestLegend("temperature", "imperial", legend -> legends[0] = legend);
        VelocityWeatherAPI.miscellaneous().requestLegend("temperature", "metric", legend -> legends[1] = legend);
        PointQuery miami = reply(VelocityWeatherAPI.miscellaneous().getPointQuery("radar", "standard", MIAMI));

        assertEquals("°F", legends[0].units);
        assertEquals(-4, legends[0].values[0], 1e-9);
        // One legend read in two unit systems: the lowest value is -4 °F in imperial and -20 °C in
        // metric, the same temperature, since -20 × 9/5 + 32 = -4.
        assertEquals(-20, legends[1].values[0], 1e-9);
        assertEquals(0xFF3B2A8C, legends[1].colors[0]);
        assertEquals("Precipitation rate 6.5 mm/h at KMIA", miami.getDescription());
    }

    @Test
    public void unknownProductAndBadKeyReachTheErrorPath() throws Exception {
        Object unknownProduct = reply(new ProductInstancesRequest("no-such-product", "standard", null, -6));
        // A WMS request for an unknown product returns null bytes rather than throwing.
        byte[] unknownFrame = new WMSProductRequest("no-such-product", "standard", new PointF(1, 1), new PointF(0, 0),
                10, 10, "2024-05-01T12:00:00Z", null).executeSync();
        // Set after the product requests, so only the hourly forecast request is signed with the
        // unknown key.
        SDKConfiguration.setSharedAccessKeyAndSecret("mm-unknown-key", "some-secret");
        Object badKey = reply(VelocityWeatherAPI.forecasts().getHourlyForecasts(MIAMI, 48));

        assertTrue(unknownProduct instanceof Error);
        assertNull(unknownFrame);
        assertTrue(badKey instanceof Error);
    }
}
