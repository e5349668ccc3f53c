package server;

import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

/**
 * The Velocity data API of the replacement server (a stand-in, see ReplacementServer): forecasts,
 * station conditions, sun and moon, NWS alerts, time zones, place names, stations, buoys, tropical
 * storms, map product instances, legends and point queries, and PNG frames and tiles. Each answer
 * is computed from the request and data.json (the nearest place or station, the requested time,
 * count and units) and is {"data": ...}; an unknown product is a bad request.
 */
final class VelocityRoutes {
    private static final String[] MOON_PHASES = {"New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous",
            "Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent"};
    /** A new moon, 2000-01-06 18:14 UTC, and the mean length of the moon's cycle. */
    private static final long NEW_MOON_MS = 947182440000L;
    private static final double SYNODIC_MONTH_DAYS = 29.530588853;

    private VelocityRoutes() {
    }

    static void register(ReplacementServer server) {
        DataSet data = server.data;
        Map<String, ReplacementServer.Route> routes = server.routes;

        routes.put("geocode/utc_offset.json", call -> {
            ZoneId zone = ZoneId.of(place(data, call).timeZone);
            Instant date = Instant.parse(call.query.get("date"));
            return data(map("timezone", zone.getId(), "utc_offset", zone.getRules().getOffset(date).getTotalSeconds() / 3600.0,
                    "is_dst", zone.getRules().isDaylightSavings(date)));
        });

        routes.put("geocode/reverse.json", call -> {
            DataSet.Place place = place(data, call);
            return data(List.of(map("city", place.city, "state", place.state, "state_code", place.stateCode,
                    "country", place.country, "coordinates", List.of(place.lon, place.lat))));
        });

        // From the current hour on: warmest at 15:00 local time and coldest at 03:00, between the
        // day's high and low; the day's or the night's weather.
        routes.put("forecasts/hourly.json", call -> {
            double lat = call.number("lat"), lon = call.number("lon");
            DataSet.Place place = place(data, call);
            ZoneId zone = ZoneId.of(place.timeZone);
            LocalDate today = LocalDate.now(zone);
            Instant first = Instant.now().truncatedTo(ChronoUnit.HOURS);
            List<Object> hours = new ArrayList<>();
            for (int i = 0; i < call.number("hours"); i++) {
                ZonedDateTime time = first.plus(i, ChronoUnit.HOURS).atZone(zone);
                DataSet.Day day = place.day(ChronoUnit.DAYS.between(today, time.toLocalDate()));
                Instant[] sun = sunEvents(lat, lon, time.toLocalDate());
                boolean daylight = !time.toInstant().isBefore(sun[1]) && time.toInstant().isBefore(sun[2]);
                double cycle = Math.cos(2 * Math.PI * (time.getHour() - 15) / 24);
                hours.add(map("valid_begin", time.toInstant().toString(),
                        "temperature", value((day.high + day.low) / 2 + (day.high - day.low) / 2 * cycle, "°C"),
                        "wind_speed", value(place.wind * (1 + 0.2 * cycle), "km/h"),
                        "wind_direction", value(place.windDir, "°"),
                        "precipitation_probability", value(day.pop, "%"),
                        "weather_code", weatherCode(data, day.wx[daylight ? 0 : 1]),
                        "daylight", daylight));
            }
            return data(hours);
        });

        // From the place's today on: 07:00 to 19:00 local time, and the night after.
        routes.put("forecasts/daily.json", call -> {
            DataSet.Place place = place(data, call);
            ZoneId zone = ZoneId.of(place.timeZone);
            LocalDate today = LocalDate.now(zone);
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < call.number("days"); i++) {
                ZonedDateTime morning = today.plusDays(i).atTime(7, 0).atZone(zone);
                days.add(map("daytime", period(data, place.day(i), morning, 0),
                        "nighttime", period(data, place.day(i), morning.plusHours(12), 1)));
            }
            return data(days);
        });

        routes.put("observations/condition.json", call ->
                data(condition(data, data.nearestStation(call.number("lat"), call.number("lon")))));

        routes.put("observations/radius.json", call -> {
            double lat = call.number("lat"), lon = call.number("lon");
            double km = call.number("radius") * 1.609344;
            return data(data.stations.stream()
                    .filter(station -> DataSet.distanceKm(lat, lon, station.lat, station.lon) <= km)
                    .sorted(Comparator.comparingDouble(station -> DataSet.distanceKm(lat, lon, station.lat, station.lon)))
                    .map(station -> condition(data, station))
                    .collect(Collectors.toList()));
        });

        routes.put("observations/stations.json", call -> data(data.stations.stream()
                .map(station -> map("id", station.id, "name", station.name, "coordinates", List.of(station.lon, station.lat)))
                .collect(Collectors.toList())));

        routes.put("observations/buoys.json", call -> data(data.buoys.stream()
                .map(buoy -> map("id", buoy.id, "coordinates", List.of(buoy.lon, buoy.lat),
                        "temperature", value(buoy.temperature, "°C"), "wind_speed", value(buoy.windSpeed, "m/s"),
                        "wave_height", value(buoy.waveHeight, "m"), "wave_dominant_period", value(buoy.waveDomPeriod, "s"),
                        "water_temperature", value(buoy.waterTemperature, "°C"), "pressure", value(buoy.pressure, "mb")))
                .collect(Collectors.toList())));

        routes.put("astronomy/sun.json", call -> {
            ZoneId zone = ZoneId.of(place(data, call).timeZone);
            LocalDate date = Instant.parse(call.query.get("date")).atZone(zone).toLocalDate();
            Instant[] sun = sunEvents(call.number("lat"), call.number("lon"), date);
            return data(map("dawn", sun[0].toString(), "sunrise", sun[1].toString(), "sunset", sun[2].toString(),
                    "dusk", sun[3].toString()));
        });

        routes.put("astronomy/moon.json", call -> {
            double days = (Instant.parse(call.query.get("date")).toEpochMilli() - NEW_MOON_MS) / 86400000.0;
            double age = (days % SYNODIC_MONTH_DAYS + SYNODIC_MONTH_DAYS) % SYNODIC_MONTH_DAYS;
            double cycle = age / SYNODIC_MONTH_DAYS;
            return data(map("phase", MOON_PHASES[(int) Math.round(cycle * 8) % 8],
                    "illumination", Math.round(50 * (1 - Math.cos(2 * Math.PI * cycle)) * 10) / 10.0, "age", age));
        });

        routes.put("nws/alerts.json", call -> {
            double lat = call.number("lat"), lon = call.number("lon");
            long now = System.currentTimeMillis();
            return data(data.alerts.stream()
                    .filter(alert -> inside(alert.polygon, lon, lat))
                    .map(alert -> map("name", alert.name, "code", alert.code, "type", alert.type, "text", alert.text,
                            "expires", DataSet.iso(new Date(now + alert.hours * 3600000L))))
                    .collect(Collectors.toList()));
        });

        routes.put("tropical/history.json", call -> data(tracks(data, true)));
        routes.put("tropical/cone.json", call -> data(tracks(data, false)));

        routes.put("products/instances.json", call -> {
            DataSet.Product product = product(data, call.query.get("product"), call.query.get("config"));
            List<Instant> times = instances(product);
            String issued = product.forecastHours > 0 ? times.get(0).toString() : null;
            int count = (int) call.number("count");
            String time = call.query.get("time");
            if (time != null) {
                Instant at = Instant.parse(time);
                times.removeIf(instant -> count > 0 ? !instant.isAfter(at) : !instant.isBefore(at));
            }
            List<Instant> chosen = count > 0 ? times.subList(0, Math.min(count, times.size()))
                    : times.subList(Math.max(0, times.size() + count), times.size());
            return ReplacementServer.Reply.json(map(
                    "data", chosen.stream().map(instant -> map("time", instant.toString())).collect(Collectors.toList()),
                    "meta", map("forecast_issued_time", issued)));
        });

        // The scale in the units asked; the data set's products are in °C or mm/h.
        routes.put("products/legend.json", call -> {
            DataSet.Product product = product(data, call.query.get("product"), null);
            boolean imperial = "imperial".equals(call.query.get("units"));
            boolean celsius = product.units.equals("°C");
            double factor = !imperial ? 1 : celsius ? 1.8 : 1 / 25.4;
            double offset = imperial && celsius ? 32 : 0;
            return data(map("units", !imperial ? product.units : celsius ? "°F" : "in/h",
                    "values", Arrays.stream(product.legendValues).map(v -> Math.round((v * factor + offset) * 100) / 100.0).toArray(),
                    "colors", product.legendColors));
        });

        routes.put("products/point.json", call -> {
            DataSet.Product product = product(data, call.query.get("product"), call.query.get("config"));
            DataSet.Station station = data.nearestStation(call.number("lat"), call.number("lon"));
            return data(map("description", String.format(Locale.US, "%s %.1f %s at %s", product.name,
                    DataSet.Station.class.getField(product.field).getDouble(station), product.units, station.id)));
        });

        // A frame of the box "swx,swy,nex,ney" in spherical Mercator metres.
        routes.put("products/wms.png", call -> {
            DataSet.Product product = product(data, call.query.get("product"), call.query.get("config"));
            double[] box = Arrays.stream(call.query.get("bbox").split(",")).mapToDouble(Double::parseDouble).toArray();
            double lat = Math.toDegrees(Math.atan(Math.sinh((box[1] + box[3]) / 2 / 6378137)));
            double lon = (box[0] + box[2]) / 2 / 20037508.34 * 180;
            return png(data, product, lat, lon, (int) call.number("width"), (int) call.number("height"));
        });

        // tms/1.0.0/{code}+{config}+{time}/{z}/{x}/{y}.png, rows counted from the south.
        routes.put("tms/*", call -> {
            String[] path = call.path.split("/");
            String[] layer = path[2].split("\\+");
            double tiles = Math.pow(2, Integer.parseInt(path[3]));
            double lon = (Integer.parseInt(path[4]) + 0.5) / tiles * 360 - 180;
            double y = Integer.parseInt(path[5].replace(".png", "")) + 0.5;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (2 * y / tiles - 1))));
            return png(data, product(data, layer[0], layer[1]), lat, lon, 256, 256);
        });
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static ReplacementServer.Reply data(Object data) {
        return ReplacementServer.Reply.json(map("data", data));
    }

    static Map<String, Object> value(double value, String units) {
        return map("value", Math.round(value * 10) / 10.0, "units", units);
    }

    static Map<String, Object> weatherCode(DataSet data, int code) {
        return map("value", code, "text", data.weatherCodes.get(String.valueOf(code)));
    }

    static DataSet.Place place(DataSet data, ReplacementServer.Call call) {
        return DataSet.nearest(data.places, call.number("lat"), call.number("lon"));
    }

    /** The product (and config, when named) the request asks for; an unknown one is a bad request. */
    static DataSet.Product product(DataSet data, String code, String config) {
        for (DataSet.Product product : data.products) {
            if (product.code.equals(code) && (config == null || product.configs.contains(config))) {
                return product;
            }
        }
        throw new IllegalArgumentException("Unknown product " + code + " " + config);
    }

    /** The times a product has now: the last pastMinutes, or its latest run. */
    static List<Instant> instances(DataSet.Product product) {
        long now = System.currentTimeMillis() / 1000;
        long step = product.stepMinutes * 60L;
        long run = product.issueHours * 3600L;
        long last = product.forecastHours > 0 ? now / run * run + product.forecastHours * 3600L : now / step * step;
        long first = product.forecastHours > 0 ? now / run * run : last - product.pastMinutes * 60L;
        List<Instant> times = new ArrayList<>();
        for (long time = first; time <= last; time += step) {
            times.add(Instant.ofEpochSecond(time));
        }
        return times;
    }

    /** A day's daytime (part 0) or night (part 1), twelve hours from begin. */
    static Map<String, Object> period(DataSet data, DataSet.Day day, ZonedDateTime begin, int part) {
        double temperature = part == 0 ? day.high : day.low;
        return map("valid_begin", begin.toInstant().toString(), "valid_end", begin.plusHours(12).toOffsetDateTime().toString(),
                "temperature", value(temperature, "°C"), "precipitation_probability", value(day.pop, "%"),
                "weather_code", weatherCode(data, day.wx[part]), "description", day.text[part],
                "text", String.format(Locale.US, "%s %.0f°C, %.0f%% chance of precipitation.", part == 0 ? "High" : "Low",
                        temperature, day.pop));
    }

    static Map<String, Object> condition(DataSet data, DataSet.Station station) {
        return map("station", station.id, "raw_metar", BaronRoutes.metar(station).get("raw_metar").getAsString(),
                "weather_code", weatherCode(data, station.wx),
                "temperature", value(station.temperature, "°C"), "dew_point", value(station.dewPoint, "°C"),
                "relative_humidity", value(station.humidity, "%"), "pressure", value(station.pressure, "mb"),
                "visibility", value(station.visibility * 1000, "m"), "cloud_cover", value(station.cloudCover, "%"),
                "wind_speed", value(station.windSpeed, "km/h"), "wind_direction", value(station.windDir, "°"));
    }

    /** Each storm's positions up to now (history) or from now on (cone forecast), if it has any. */
    static List<Object> tracks(DataSet data, boolean history) {
        Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
        List<Object> storms = new ArrayList<>();
        for (DataSet.Storm storm : data.storms) {
            List<Object> track = new ArrayList<>();
            for (double[] point : storm.track) {
                if (history ? point[0] <= 0 : point[0] >= 0) {
                    track.add(map("time", hour.plus((long) point[0], ChronoUnit.HOURS).toString(),
                            "coordinates", List.of(point[2], point[1])));
                }
            }
            if (!track.isEmpty()) {
                storms.add(map("name", storm.name, "track", track));
            }
        }
        return storms;
    }

    /**
     * Civil dawn, sunrise, sunset and civil dusk on a date (the sunrise equation: the sun's centre
     * 6° or 0.833° below the horizon).
     */
    static Instant[] sunEvents(double lat, double lon, LocalDate date) {
        double days = date.toEpochDay() - 10957 - lon / 360;
        double anomaly = Math.toRadians((357.5291 + 0.98560028 * days) % 360);
        double center = 1.9148 * Math.sin(anomaly) + 0.02 * Math.sin(2 * anomaly) + 0.0003 * Math.sin(3 * anomaly);
        double longitude = Math.toRadians((Math.toDegrees(anomaly) + center + 282.9372) % 360);
        double transit = 2451545.0 + days + 0.0053 * Math.sin(anomaly) - 0.0069 * Math.sin(2 * longitude);
        double declination = Math.asin(Math.sin(longitude) * Math.sin(Math.toRadians(23.4397)));
        double latitude = Math.toRadians(lat);
        double[] altitudes = {-6, -0.833, -0.833, -6};
        Instant[] events = new Instant[4];
        for (int i = 0; i < 4; i++) {
            double hourAngle = Math.acos((Math.sin(Math.toRadians(altitudes[i])) - Math.sin(latitude) * Math.sin(declination))
                    / (Math.cos(latitude) * Math.cos(declination)));
            double julian = transit + (i < 2 ? -1 : 1) * Math.toDegrees(hourAngle) / 360;
            events[i] = Instant.ofEpochSecond(Math.round((julian - 2440587.5) * 86400));
        }
        return events;
    }

    /** Whether the point lies in the polygon of [lon, lat] corners (ray casting). */
    static boolean inside(double[][] polygon, double lon, double lat) {
        boolean inside = false;
        for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            if ((polygon[i][1] > lat) != (polygon[j][1] > lat)
                    && lon < (polygon[j][0] - polygon[i][0]) * (lat - polygon[i][1]) / (polygon[j][1] - polygon[i][1]) + polygon[i][0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * A PNG of the size, filled with the legend colour of the product's value at the station
     * nearest to the point (transparent below the scale).
     */
    static ReplacementServer.Reply png(DataSet data, DataSet.Product product, double lat, double lon, int width, int height)
            throws Exception {
        double value = DataSet.Station.class.getField(product.field).getDouble(data.nearestStation(lat, lon));
        int color = 0;
        for (int i = 0; i < product.legendValues.length && value >= product.legendValues[i]; i++) {
            color = 0x99000000 | Integer.parseInt(product.legendColors[i].substring(1), 16);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, color);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new ReplacementServer.Reply(200, "image/png", out.toByteArray());
    }
}
