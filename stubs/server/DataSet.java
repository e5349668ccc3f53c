package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The replacement server's data set (data.json): the app's keys, weather stations and alerts.
 */
public class DataSet {
    public static class Keys {
        public String privateAccessKey, keystoreAppKey, openSecret;
    }

    public static class Station {
        public String id, name, wxText;
        public double lat, lon, elev, temperature, dewPoint, pressure, visibility, humidity, windDir, windSpeed, gust;
        public int wx;
    }

    public static class Alert {
        public String name, code, type, text;
        /** Hours from now until it expires. */
        public int hours;
        public double[][] polygon;
    }

    public Keys keys;
    public List<Station> stations;
    public List<Alert> alerts;

    public static DataSet load() {
        return ReplacementServer.resource("data.json", DataSet.class);
    }

    public Station nearestStation(double lat, double lon) {
        Station nearest = null;
        for (Station station : stations) {
            if (nearest == null || distanceKm(lat, lon, station.lat, station.lon) < distanceKm(lat, lon, nearest.lat, nearest.lon)) {
                nearest = station;
            }
        }
        return nearest;
    }

    /** Great-circle distance. */
    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A time as the APIs write it: 2024-05-01T12:00:00Z. */
    public static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
