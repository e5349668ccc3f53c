/*
 * Runs each VelocityWeatherAPI group against the local API started before every test and checks
 * the parsed models field by field. The groups are forecasts, observations, geocode, astronomy,
 * NWS alerts, miscellaneous sensors and tropical cyclones, and the file also runs METARRequest.
 * Most requests go through APIReplies.reply. The time zone test uses replyOnMainThread instead.
 * The tropical and METAR tests record a callback into a CompletableFuture through
 * APIReplies.Recorder and wait on it with APIReplies.await. SDKConfiguration.measurementSystem is
 * static; the condition test switches it and leaves it at Imperial.
 */
package com.bradanor.velocityweather.Core;

import static com.bradanor.mobilemet.testing.APIReplies.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradanor.mobilemet.testing.APIReplies;
import com.bradanor.velocityweather.Core.Methods.APITropical;
import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.SensorArray;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCycloneArray;
import com.bradanor.velocityweather.Core.Requests.METARRequest;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VelocityWeatherAPITest {
    private static final LatLng MINNEAPOLIS = new LatLng(44.98, -93.27);
    private static final LatLng MIAMI = new LatLng(25.77, -80.19);

    @Before
    public void startServer() throws Exception {
        APIReplies.startVelocityAPI();
    }

    @Test
    public void hourlyForecastsRunFromTheCurrentHourAtTheNearestPlace() throws Exception {
        // Integer division floors now to the whole hour in milliseconds, so 10:47:12 becomes
        // 10:00:00. The first forecast may start at that hour or one hour later.
        long hourBefore = System.currentTimeMillis() / 3600000 * 3600000;
        List<HourlyForecast> minneapolis = reply(VelocityWeatherAPI.forecasts().getHourlyForecasts(MINNEAPOLIS, 48));
        List<HourlyForecast> miami = reply(VelocityWeatherAPI.forecasts().getHourlyForecasts(MIAMI, 48));

        assertEquals(48, minneapolis.size());
        long first = minneapolis.get(0).validBegin.getTime();
        assertTrue(first == hourBefore || first == hourBefore + 3600000);
        List<Integer> iconCodes = Arrays.asList(1, 3, 5, 14, 20, 26);
        for (int i = 0; i < 48; i++) {
            HourlyForecast hour = minneapolis.get(i);
            // The hours run back to back: hour i starts i × 3600000 ms after the first, so hour 47
            // starts 47 hours later.
            assertEquals(first + i * 3600000L, hour.validBegin.getTime());
            // Every weather code must be one of the six codes listed above.
            assertTrue(iconCodes.contains(hour.weatherCodeValue));
            // Snow in Minneapolis (highs -2, -4, 1 °C), summer in Miami (lows from 22 °C).
            assertTrue(hour.temperature.getSourceValue() <= 1 && miami.get(i).temperature.getSourceValue() >= 22);
        }
        // The 48 hours must include both daylight and night hours.
        assertTrue(minneapolis.stream().anyMatch(hour -> hour.daylight) && minneapolis.stream().anyMatch(hour -> !hour.daylight));
    }

    @Test
    public void dailyForecastsRunFromThePlacesTodayWithItsOffset() throws Exception {
        List<DailyForecast> days = reply(VelocityWeatherAPI.forecasts().getDailyForecasts(MIAMI, 5));

        assertEquals(5, days.size());
        // Each day's daytime forecast must end at 19:00 Miami time on today plus i days.
        // toOffsetDateTime takes that date's own offset, so a daylight-saving change inside the
        // five days is expected too.
        ZoneId zone = ZoneId.of("America/New_York");
        for (int i = 0; i < 5; i++) {
            assertEquals(LocalDate.now(zone).plusDays(i).atTime(19, 0).atZone(zone).toOffsetDateTime(),
                    days.get(i).daytimeForecast.validEndExt);
        }
        DailyForecast.Forecast today = days.get(0).daytimeForecast;
        assertEquals(28, today.temperature.getSourceValue(), 0);
        assertEquals(22, days.get(0).nighttimeForecast.temperature.getSourceValue(), 0);
        // Code 26 must come with the text Thunderstorm.
        assertEquals(26, (int) today.weatherCodeValue);
        assertEquals("Thunderstorm", today.weatherCodeText);
        assertEquals("Showers and thunderstorms.", today.description);
        assertEquals(70, today.precipitationProbability.getSourceValue(), 0);
    }

    @Test
    public void conditionIsTheNearestStationsReadInTheMeasurementSystem() throws Exception {
        Condition minneapolis = reply(VelocityWeatherAPI.observations().getCondition(MINNEAPOLIS));
        Condition miami = reply(VelocityWeatherAPI.observations().getCondition(MIAMI));

        assertTrue(minneapolis.rawMetar.startsWith("KMSP "));
        assertEquals(26, miami.temperature.getSourceValue(), 0);
        assertEquals(16100, minneapolis.visibility.getSourceValue(), 0);
        SDKConfiguration.measurementSystem = SDKConfiguration.Measurement.Imperial;
        // getValue and getDescription take the source unit, then the imperial unit, and follow the
        // static measurement system. A source of -3 °C reads 26.6 under Imperial, since -3 × 9/5 +
        // 32 = 26.6, and is described rounded as 27°F.
        assertEquals(26.6, minneapolis.temperature.getValue(Units.Celsius, Units.Fahrenheit), 1e-9);
        assertEquals("27°F", minneapolis.temperature.getDescription(Units.Celsius, Units.Fahrenheit));
        assertEquals("11 mph", minneapolis.windSpeed.getDescription(Units.KilometerPerHour, Units.MilePerHour));
        SDKConfiguration.measurementSystem = SDKConfiguration.Measurement.Metric;
        // Under Metric the same call describes the source value in the first unit.
        assertEquals("-3°C", minneapolis.temperature.getDescription(Units.Celsius, Units.Fahrenheit));
        assertEquals("68%", minneapolis.relativeHumidity.getDescription());
        // Leaves the static setting at Imperial for the tests that run next.
        SDKConfiguration.measurementSystem = SDKConfiguration.Measurement.Imperial;
    }

    @Test
    public void timeZoneOfEachPlaceArrivesOnTheMainThread() throws Exception {
        // The main-thread variant of the helper is used here because this test expects the reply
        // to be delivered on the main thread.
        UTCOffset minneapolis = APIReplies.replyOnMainThread(VelocityWeatherAPI.geocode().getUTCOffset(MINNEAPOLIS, new Date()));
        UTCOffset miami = APIReplies.replyOnMainThread(VelocityWeatherAPI.geocode().getUTCOffset(MIAMI, new Date()));

        assertEquals("America/Chicago", minneapolis.timeZone.getID());
        assertEquals("America/New_York", miami.timeZone.getID());
    }

    @Test
    public void sunEventsAndMoonPhaseFollowPlaceAndDate() throws Exception {
        SunEvents sun = reply(VelocityWeatherAPI.astronomy().getSunEvents(MINNEAPOLIS,
                Date.from(Instant.parse("2024-06-20T17:00:00Z"))));
        MoonPhase moon = reply(VelocityWeatherAPI.astronomy().getMoonPhase(Date.from(Instant.parse("2024-01-25T17:54:00Z"))));

        // The longest day in Minneapolis: sunrise 05:26 and sunset 21:03 CDT.
        assertEquals(Instant.parse("2024-06-20T10:26:00Z").toEpochMilli(), sun.riseTime.getTime(), 120000);
        // Both times allow 120000 ms, two minutes, of error. They are given in UTC, so 21:03 CDT
        // (UTC−5) becomes 02:03 on the next UTC day.
        assertEquals(Instant.parse("2024-06-21T02:03:00Z").toEpochMilli(), sun.setTime.getTime(), 120000);
        // Twilight must bracket the sun: dawn before sunrise and dusk after sunset.
        assertTrue(sun.dawnTime.before(sun.riseTime) && sun.duskTime.after(sun.setTime));
        assertEquals("Full Moon", moon.phase);
        // The phase name alone is not enough; the illumination must also be above 95.
        assertTrue(moon.illumination > 95);
    }

    @Test
    public void alertsAreThoseWhoseAreaHoldsThePlace() throws Exception {
        List<Alert> minneapolis = reply(VelocityWeatherAPI.nws().getAlerts(MINNEAPOLIS));
        List<Alert> miami = reply(VelocityWeatherAPI.nws().getAlerts(MIAMI));
        // A point inside no alert area yields an empty list, not an error.
        List<Alert> elsewhere = reply(VelocityWeatherAPI.nws().getAlerts(new LatLng(40, -90)));

        assertEquals(1, minneapolis.size());
        assertEquals("Warning", minneapolis.get(0).type);
        assertTrue(minneapolis.get(0).text.startsWith("Heavy snow"));
        // The order matters: Miami's two alerts must come back as Watch, then Advisory.
        assertEquals(Arrays.asList("Watch", "Advisory"), miami.stream().map(alert -> alert.type).collect(Collectors.toList()));
        assertTrue(elsewhere.isEmpty());
    }

    @Test
    public void stationsBuoysAndTheStationsWithinARadius() throws Exception {
        // Blocks on this thread, as the sensors layer does.
        SensorArray sensors = VelocityWeatherAPI.miscellaneous().getSensors();
        List<Buoy> buoys = reply(VelocityWeatherAPI.observations().getBuoys());
        // getConditions takes a centre and a radius. A radius of 25 around a point just off
        // Minneapolis finds one station, 1000 around Minneapolis finds two, and 25 around a point
        // far to the west finds none.
        List<Condition> near = reply(VelocityWeatherAPI.observations().getConditions(new LatLng(45.0, -93.3), 25));
        List<Condition> wide = reply(VelocityWeatherAPI.observations().getConditions(MINNEAPOLIS, 1000));
        List<Condition> none = reply(VelocityWeatherAPI.observations().getConditions(new LatLng(45.5, -100), 25));

        // The sensors keep the server's order, with KMSP first at longitude -93.22.
        assertEquals(Arrays.asList("KMSP", "KDEN", "KMIA", "KSEA"),
                sensors.stream().map(sensor -> sensor.identifier).collect(Collectors.toList()));
        assertEquals(-93.22, sensors.get(0).coordinate.longitude, 0);
        assertEquals(Arrays.asList("41009", "46041", "45006"), buoys.stream().map(buoy -> buoy.identifier).collect(Collectors.toList()));
        assertEquals(3.2, buoys.get(1).waveHeight.getSourceValue(), 0);
        assertEquals(1, near.size());
        // The first four characters of the raw METAR are the station identifier, as in the KMSP
        // prefix checked elsewhere in this file.
        assertEquals(Arrays.asList("KMSP", "KDEN"), wide.stream().map(condition -> condition.rawMetar.substring(0, 4)).collect(Collectors.toList()));
        assertTrue(none.isEmpty());
    }

    @Test
    public void tropicalCyclonesJoinHistoriesAndConeForecastsByStormName() throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // Recorder completes the future from the request's callback, and await returns what it
        // holds, either the model or an Error.
        new APITropical.TropicalCycloneProductRequest().executeAsync(new APIReplies.Recorder<>(result));
        // Keys the storms by history name; Collectors.toMap throws on a duplicate key, so two
        // storms with one name would fail the test.
        Map<String, TropicalCyclone> storms = ((TropicalCycloneArray) APIReplies.await(result)).stream()
                .collect(Collectors.toMap(cyclone -> cyclone.history.name, cyclone -> cyclone));

        // Arthur's track lies all in the past; Bertha is at her track's hour 0 now.
        assertEquals(2, storms.size());
        assertEquals(3, storms.get("Arthur").history.track.size());
        // A storm whose track lies wholly in the past gets a null cone forecast, not an empty one.
        assertNull(storms.get("Arthur").coneForecast);
        assertEquals(3, storms.get("Bertha").history.track.size());
        assertEquals(4, storms.get("Bertha").coneForecast.track.size());
        // The cone track starts at latitude 16.5, one point more than the three-point history.
        assertEquals(16.5, storms.get("Bertha").coneForecast.track.get(0).latitude, 0);
    }

    @Test
    public void metarSearchWidensTheRadiusUntilAStationAnswers() throws Exception {
        // KMSP is 8 miles from the first place and 69 from the second; none is within 100 of the third.
        Condition near = (Condition) metar(new LatLng(45.0, -93.3));
        Condition far = (Condition) metar(new LatLng(45.88, -93.22));
        // With no station in range the request fails, and the Error carries the parser's null
        // message instead of a condition.
        Error none = (Error) metar(new LatLng(45.5, -100));

        assertTrue(near.rawMetar.startsWith("KMSP "));
        assertTrue(far.rawMetar.startsWith("KMSP "));
        assertEquals("parser has returned null", none.getMessage());
    }

    private static Object metar(LatLng place) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        new METARRequest(place).executeAsync(new APIReplies.Recorder<>(result));
        return APIReplies.await(result);
    }
}
