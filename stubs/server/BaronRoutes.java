package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The key exchange, the Baron text products (METAR, alert polygons, paged) and UGC uploads.
 */
final class BaronRoutes {
    private BaronRoutes() {
    }

    static void register(ReplacementServer server) {
        DataSet data = server.data;

        // Keystore and Velocity auth: the open shared secret for a new key and secret.
        server.openRoutes.put("sharedkey", call -> {
            String open = call.json().get("open_shared_key_secret").getAsString();
            boolean knownKey = call.accessKey.equals(data.keys.keystoreAppKey) || server.secrets.containsKey(call.accessKey);
            if (!knownKey || !open.equals(data.keys.openSecret)) {
                return ReplacementServer.Reply.error(403, 401, "Invalid open shared secret");
            }
            String key = "mm-shared-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            String secret = UUID.randomUUID().toString().replace("-", "");
            server.secrets.put(key, secret);
            JsonObject shared = new JsonObject();
            shared.addProperty("parent_access_key", call.accessKey);
            shared.addProperty("key", key);
            shared.addProperty("secret", secret);
            shared.addProperty("context", "device");
            shared.addProperty("app_key", data.keys.keystoreAppKey);
            shared.addProperty("created", DataSet.iso(new Date()));
            shared.addProperty("enabled", true);
            return ReplacementServer.Reply.json(shared);
        });

        // The METAR of the station nearest to lat/lon.
        server.routes.put("reports/metar/nearest.json", call -> {
            DataSet.Station station = data.nearestStation(call.number("lat"), call.number("lon"));
            JsonObject metars = new JsonObject();
            JsonObject group = new JsonObject();
            group.add("data", metar(station));
            metars.add("metars", group);
            return ReplacementServer.Reply.json(metars);
        });

        // Geocode lookup: the places of the data set whose city name holds the text, case aside.
        server.routes.put("geocode/lookup.json", call -> {
            String name = call.param("name", "").trim().toLowerCase(Locale.ROOT);
            JsonArray entries = new JsonArray();
            for (DataSet.Place place : data.places) {
                if (!name.isEmpty() && place.city.toLowerCase(Locale.ROOT).contains(name)) {
                    JsonObject entry = new JsonObject();
                    entry.add("coordinates", ReplacementServer.GSON.toJsonTree(new double[]{place.lon, place.lat}));
                    entry.addProperty("city", place.city);
                    entry.addProperty("state", place.state);
                    entry.addProperty("country", place.country);
                    entries.add(entry);
                }
            }
            JsonObject group = new JsonObject();
            group.add("data", entries);
            JsonObject geocode = new JsonObject();
            geocode.add("geocode", group);
            return ReplacementServer.Reply.json(geocode);
        });

        // Alert polygons, page_size to a page; later pages carry page and from.
        server.routes.put("reports/alert/all.json", call -> {
            int size = Integer.parseInt(call.param("page_size", "10"));
            int page = Integer.parseInt(call.param("page", "1"));
            List<DataSet.Alert> alerts = data.alerts;
            int pages = (alerts.size() + size - 1) / size;
            JsonArray items = new JsonArray();
            long now = System.currentTimeMillis();
            for (int i = (page - 1) * size; i < Math.min(alerts.size(), page * size); i++) {
                DataSet.Alert alert = alerts.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("name", alert.name);
                item.addProperty("code", alert.code);
                item.addProperty("valid_end", DataSet.iso(new Date(now + alert.hours * 3600000L)));
                JsonObject geometry = new JsonObject();
                geometry.add("coordinates", ReplacementServer.GSON.toJsonTree(alert.polygon));
                item.add("geometry", geometry);
                items.add(item);
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("page", page);
            meta.addProperty("pages", pages);
            meta.addProperty("from", call.param("from", DataSet.iso(new Date(now))));
            JsonObject product = new JsonObject();
            product.add("data", items);
            product.add("meta", meta);
            JsonObject reply = new JsonObject();
            reply.add("alert", product);
            return ReplacementServer.Reply.json(reply);
        });

        // A user's photo: multipart/related, the description as JSON, then the file.
        server.routes.put("ugc/upload", call -> {
            Multipart parts = Multipart.parse(call);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(parts.file);
            if (!Base64.getEncoder().encodeToString(md5).equals(parts.fileMd5)) {
                return ReplacementServer.Reply.error(400, 400, "Content-MD5 does not match");
            }
            String id = UUID.randomUUID().toString();
            JsonObject original = new JsonObject();
            original.addProperty("url", "http://localhost/ugc/" + id);
            original.addProperty("size", parts.file.length);
            JsonObject content = new JsonObject();
            content.add("original", original);
            JsonObject object = new JsonObject();
            object.addProperty("id", id);
            object.addProperty("name", parts.json.get("name").getAsString());
            object.addProperty("bucket", "ugc");
            object.addProperty("type", parts.fileType);
            object.addProperty("posted", DataSet.iso(new Date()));
            object.add("content", content);
            JsonObject reply = new JsonObject();
            reply.add("object", object);
            return ReplacementServer.Reply.json(reply);
        });
    }

    static JsonObject metar(DataSet.Station station) {
        JsonObject report = new JsonObject();
        SimpleDateFormat hour = new SimpleDateFormat("ddHH'00Z'", Locale.US);
        hour.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The report holds only the station, day and hour, wind in knots, visibility in statute
        // miles, and temperature and dew point, with M before negatives; a real METAR also carries
        // weather, cloud and altimeter groups.
        report.addProperty("raw_metar", String.format(Locale.US, "%s %s %03.0f%02.0fKT %.0fSM %s%02.0f/%s%02.0f",
                station.id, hour.format(new Date()), station.windDir, station.windSpeed / 1.852, station.visibility / 1.609,
                station.temperature < 0 ? "M" : "", Math.abs(station.temperature),
                station.dewPoint < 0 ? "M" : "", Math.abs(station.dewPoint)));
        report.addProperty("daylight", true);
        report.addProperty("issuetime", DataSet.iso(new Date(System.currentTimeMillis() / 3600000L * 3600000L)));
        JsonObject details = new JsonObject();
        details.addProperty("id", station.id);
        details.addProperty("name", station.name);
        details.add("elev", value("m", station.elev));
        JsonArray coordinates = new JsonArray();
        coordinates.add(station.lon);
        coordinates.add(station.lat);
        details.add("coordinates", coordinates);
        details.addProperty("priority", 1);
        report.add("station", details);
        JsonObject temperature = value("C", station.temperature);
        temperature.addProperty("dew_point", station.dewPoint);
        report.add("temperature", temperature);
        report.add("pressure", value("hPa", station.pressure));
        report.add("visibility", value("km", station.visibility));
        report.add("relative_humidity", value("%", station.humidity));
        JsonObject wind = new JsonObject();
        wind.addProperty("dir", station.windDir);
        wind.addProperty("speed", station.windSpeed);
        wind.addProperty("gust", station.gust);
        wind.addProperty("dir_units", "degrees");
        wind.addProperty("speed_units", "kph");
        report.add("wind", wind);
        JsonObject code = new JsonObject();
        code.addProperty("text", station.wxText);
        code.addProperty("value", String.valueOf(station.wx));
        report.add("weather_code", code);
        return report;
    }

    static JsonObject value(String units, double value) {
        JsonObject object = new JsonObject();
        object.addProperty("units", units);
        object.addProperty("value", value);
        return object;
    }

    /** The two parts of an upload body, checked against its own lengths. */
    static final class Multipart {
        JsonObject json;
        String fileType, fileMd5;
        byte[] file;

        static Multipart parse(ReplacementServer.Call call) {
            String type = call.headers.get("content-type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(call.body, StandardCharsets.ISO_8859_1);
            String[] sections = text.split(java.util.regex.Pattern.quote(boundary));
            Multipart parts = new Multipart();
            String jsonPart = sections[1];
            parts.json = ReplacementServer.GSON.fromJson(jsonPart.substring(jsonPart.indexOf("\r\n\r\n") + 4).trim(), JsonObject.class);
            String filePart = sections[2];
            int headerEnd = filePart.indexOf("\r\n\r\n");
            int length = 0;
            for (String header : filePart.substring(0, headerEnd).trim().split("\r\n")) {
                String[] nameValue = header.split(": ", 2);
                if (nameValue[0].equalsIgnoreCase("Content-Type")) parts.fileType = nameValue[1];
                if (nameValue[0].equalsIgnoreCase("Content-Length")) length = Integer.parseInt(nameValue[1]);
                if (nameValue[0].equalsIgnoreCase("Content-MD5")) parts.fileMd5 = nameValue[1];
            }
            parts.file = filePart.substring(headerEnd + 4, headerEnd + 4 + length).getBytes(StandardCharsets.ISO_8859_1);
            return parts;
        }
    }
}
