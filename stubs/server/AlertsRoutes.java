package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The alerts server (stand-in): device subscriptions with their access keys, the places a device
 * registers for alerts with the alert types they are subscribed to, and key changes.
 */
final class AlertsRoutes {
    private AlertsRoutes() {
    }

    static void register(ReplacementServer server) {
        DataSet data = server.data;
        Map<String, JsonObject> locations = server.alertLocations;

        // A device subscribes with the app key in the path and the open shared secret.
        server.openRoutes.put("subscriptions", call -> {
            JsonObject body = call.json();
            if (!call.accessKey.equals(data.keys.keystoreAppKey)
                    || !data.keys.openSecret.equals(body.get("open_shared_key_secret").getAsString())) {
                return ReplacementServer.Reply.error(403, 401, "Invalid app key or shared secret");
            }
            String key = "mm-alerts-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            String secret = UUID.randomUUID().toString().replace("-", "");
            server.secrets.put(key, secret);
            JsonObject reply = new JsonObject();
            reply.addProperty("subscription_id", UUID.randomUUID().toString());
            reply.addProperty("key", key);
            reply.addProperty("secret", secret);
            return ReplacementServer.Reply.json(reply);
        });

        // POST registers a place, PUT moves or renames a registered one.
        server.routes.put("locations", call -> {
            JsonObject body = call.json();
            String uuid = body.get("uuid").getAsString();
            if (call.method.equals("PUT") && !locations.containsKey(uuid)) {
                return ReplacementServer.Reply.error(404, 404, "Unknown location " + uuid);
            }
            locations.put(uuid, body);
            JsonObject reply = body.deepCopy();
            reply.addProperty("id", uuid);
            // The alert types that the place is subscribed to: those the request names, else the defaults.
            JsonArray chosen = body.has("subscriptions") ? body.getAsJsonArray("subscriptions") : null;
            JsonArray subscriptions = new JsonArray();
            for (DataSet.AlertType type : data.alertTypes) {
                JsonObject subscription = ReplacementServer.GSON.toJsonTree(type).getAsJsonObject();
                if (chosen != null) {
                    subscription.addProperty("subscribed", chosen.contains(new JsonPrimitive(type.uuid)));
                }
                subscriptions.add(subscription);
            }
            reply.add("subscriptions", subscriptions);
            return ReplacementServer.Reply.json(reply);
        });

        // The alert types that a place can be subscribed to, by category.
        server.routes.put("alert_types", call -> {
            JsonObject reply = new JsonObject();
            reply.add("alert_types", ReplacementServer.GSON.toJsonTree(data.alertTypes));
            return ReplacementServer.Reply.json(reply);
        });

        // New access keys for the subscription that signs the request.
        server.routes.put("keys", call -> {
            JsonObject body = call.json();
            server.secrets.put(body.get("key").getAsString(), body.get("secret").getAsString());
            return ReplacementServer.Reply.json(body);
        });
    }
}
