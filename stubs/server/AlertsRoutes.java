package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
            JsonArray subscriptions = new JsonArray();
            for (DataSet.AlertType type : data.alertTypes) {
                subscriptions.add(ReplacementServer.GSON.toJsonTree(type));
            }
            reply.add("subscriptions", subscriptions);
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
