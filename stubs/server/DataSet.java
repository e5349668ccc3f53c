package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The replacement server's data set (data.json): the app's keys, weather stations, alerts, alert
 * types, places with their forecast values, buoys, map products, tropical storms, RSS feeds and web
 * pages.
 */
public class DataSet {
    public static class Keys {
        public String privateAccessKey, keystoreAppKey, openSecret;
    }

    public static class Located {
        public double lat, lon;
    }

    public static class Station extends Located {
        public String id, name, wxText;
        /** Visibility in km, precipitation in mm/h, wind in km/h. */
        public double elev, temperature, dewPoint, pressure, visibility, humidity, windDir, windSpeed, gust, cloudCover, precipitation;
        public int wx;
    }

    /** A place and its forecast: wind, and the days from today on (repeated when asked for more). */
    public static class Place extends Located {
        public String city, state, stateCode, country, timeZone;
        public double wind, windDir;
        public List<Day> days;

        public Day day(long fromToday) {
            return days.get((int) Math.floorMod(fromToday, (long) days.size()));
        }
    }

    /** High and low in °C, precipitation chance in %, weather codes and texts of day and night. */
    public static class Day {
        public double high, low, pop;
        public int[] wx;
        public String[] text;
    }

    /** Temperatures in °C, wind in m/s, waves in m and s, pressure in mb. */
    public static class Buoy extends Located {
        public String id;
        public double temperature, windSpeed, waveHeight, waveDomPeriod, waterTemperature, pressure;
    }

    /**
     * A map product: observed every stepMinutes over the last pastMinutes, or forecast, a run issued
     * every issueHours reaching forecastHours ahead. Its point value is the nearest station's field.
     */
    public static class Product {
        public String code, name, field, units;
        public List<String> configs;
        public int stepMinutes, pastMinutes, issueHours, forecastHours;
        public double[] legendValues;
        public String[] legendColors;
    }

    /** A storm's positions: [hours from now, lat, lon]. */
    public static class Storm {
        public String name;
        public double[][] track;
    }

    public static class Alert {
        public String name, code, type, text;
        /** Hours from now until it expires. */
        public int hours;
        public double[][] polygon;
    }

    public static class AlertType {
        public String uuid, category, alert_title, description;
        public boolean subscribed;
    }

    /** An RSS feed: its title and items. */
    public static class Feed {
        public String title;
        public List<FeedItem> items;
    }

    /** A feed item, published hoursAgo before now; its link is a path on this server. */
    public static class FeedItem {
        public String title, author, body, link;
        public double hoursAgo;
    }

    /** A web page: its title and HTML body. */
    public static class Page {
        public String title, body;
    }

    /** An audio stream: a tone of this frequency (Hz) for this many seconds; its thumbnail's colour. */
    public static class Stream {
        public String title, color;
        public double frequency, seconds;
    }

    /** A document: its title and one page of text lines per entry. */
    public static class Document {
        public String title;
        public List<List<String>> pages;
    }

    public Keys keys;
    public Map<String, Feed> feeds;
    public Map<String, Page> pages;
    public Map<String, Stream> streams;
    public Map<String, Document> documents;
    public List<AlertType> alertTypes;
    public List<Station> stations;
    public List<Alert> alerts;
    public List<Place> places;
    public List<Buoy> buoys;
    public List<Product> products;
    public List<Storm> storms;
    public Map<String, String> weatherCodes;

    public static DataSet load() {
        return ReplacementServer.resource("data.json", DataSet.class);
    }

    public Station nearestStation(double lat, double lon) {
        return nearest(stations, lat, lon);
    }

    public static <T extends Located> T nearest(List<T> items, double lat, double lon) {
        T nearest = null;
        for (T item : items) {
            if (nearest == null || distanceKm(lat, lon, item.lat, item.lon) < distanceKm(lat, lon, nearest.lat, nearest.lon)) {
                nearest = item;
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
