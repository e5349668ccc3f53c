package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Replacement for the web services the app talks to (stand-in, not the real services): the Baron
 * web API (mobile, alerts, UGC, keystore and default hosts), the Velocity data and tile API, and
 * the feeds and web pages that the app's configuration links to.
 * It runs in-process on loopback, plain HTTP on one port and HTTPS (a self-signed certificate for
 * localhost) on another, and computes each answer from the request and the data set in
 * data.json. Requests are checked against the keys in that data set and the keys it issued:
 * their signature must match one of the schemes the clients compute, else the answer is
 * {"code", "message"}.
 */
public class ReplacementServer {
    /** One endpoint: answers a checked request. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    /** A request, split into the parts the routes read. */
    public static class Call {
        public String method;
        public String accessKey;
        /** The path after /v1/{key}/. */
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        public byte[] body;
        public Map<String, String> headers = new LinkedHashMap<>();

        public String param(String name, String fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public double number(String name) {
            return Double.parseDouble(query.get(name));
        }

        public JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
            return new Reply(200, "application/json", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply error(int status, int code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            return new Reply(status, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Gson GSON = new Gson();
    public static final String STORE_PASSWORD = "replacement";

    public final DataSet data;
    /** Access key to signing secret: the data set's keys and the keys issued since start. */
    public final Map<String, String> secrets = new ConcurrentHashMap<>();
    /** Routes by path (after /v1/{key}/), and those served without a key check. */
    public final Map<String, Route> routes = new LinkedHashMap<>();
    public final Map<String, Route> openRoutes = new LinkedHashMap<>();
    /** Routes of the web site (feeds, pages) by their first path segment; the path is the rest. */
    public final Map<String, Route> siteRoutes = new LinkedHashMap<>();
    /** The places registered on the alerts server, by uuid, as last sent. */
    public final Map<String, JsonObject> alertLocations = new ConcurrentHashMap<>();
    private HttpServer http;
    private HttpsServer https;

    public ReplacementServer() {
        this.data = DataSet.load();
        secrets.put(data.keys.privateAccessKey, derivedSecret(data.keys.privateAccessKey));
        BaronRoutes.register(this);
        VelocityRoutes.register(this);
        AlertsRoutes.register(this);
        SiteRoutes.register(this);
    }

    /** Starts both listeners on loopback. */
    public ReplacementServer start(int httpPort, int httpsPort) throws Exception {
        http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https = HttpsServer.create(new InetSocketAddress("localhost", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(true)));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /**
     * Makes this process trust the server's certificate, as a device would trust the real hosts'
     * (the host's part, for the clients' https requests).
     */
    public static void trustCertificate() throws Exception {
        SSLContext context = sslContext(false);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    private static SSLContext sslContext(boolean serverSide) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = ReplacementServer.class.getResourceAsStream("localhost.p12")) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        if (serverSide) {
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(store, STORE_PASSWORD.toCharArray());
            context.init(keys.getKeyManagers(), null, null);
        } else {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("localhost", (X509Certificate) store.getCertificate("localhost"));
            TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trust.init(trusted);
            context.init(null, trust.getTrustManagers(), null);
        }
        return context;
    }

    /** The secret of a data set key, derived from it as the app derives it. */
    public static String derivedSecret(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            reply = Reply.error(400, 400, "Bad request: " + e);
        }
        byte[] body = reply.body;
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        boolean gzip = accept != null && accept.contains("gzip") && body.length > 0;
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        // A gzip JSON reply goes chunked, as from a server that compresses as it sends; others with
        // their length.
        boolean chunked = gzip && "application/json".equals(reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : chunked ? 0 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Reply answer(HttpExchange exchange) throws Exception {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.body = readAll(exchange.getRequestBody());
        exchange.getRequestHeaders().forEach((name, values) -> call.headers.put(name.toLowerCase(), values.get(0)));
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                call.query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        // /v1/{key}/{path}
        String[] parts = exchange.getRequestURI().getRawPath().split("/", 4);
        Route site = parts.length == 3 ? siteRoutes.get(parts[1]) : null;
        if (site != null) {
            call.path = parts[2];
            return site.handle(call);
        }
        if (parts.length < 4 || !parts[1].equals("v1")) {
            return Reply.error(404, 404, "Not found");
        }
        call.accessKey = parts[2];
        call.path = parts[3];
        Route open = openRoutes.get(call.path);
        if (open != null) {
            return open.handle(call);
        }
        Route route = routes.get(call.path);
        if (route == null) {
            // Paths that hold values (tiles) are routed by their first segment.
            route = routes.get(call.path.split("/")[0] + "/*");
        }
        if (route == null) {
            return Reply.error(404, 404, "Unknown method " + call.path);
        }
        String secret = secrets.get(call.accessKey);
        if (secret == null) {
            return Reply.error(403, 401, "Invalid access key " + call.accessKey);
        }
        if (!signatureMatches(call, secret, rawQuery == null ? "" : rawQuery)) {
            return Reply.error(403, 403, "Invalid signature");
        }
        return route.handle(call);
    }

    /**
     * The signature schemes: "{key}:{ts}" (Velocity, and the Baron alerts and default hosts), and
     * "{method}\n/{key}/{path}\n[{params}&]ts={ts}" (Baron mobile, signed as GET, and UGC). The
     * timestamp must lie within 15 minutes of now.
     */
    private boolean signatureMatches(Call call, String secret, String rawQuery) throws Exception {
        String sig = call.query.get("sig");
        String ts = call.query.get("ts");
        if (sig == null || ts == null || Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(ts)) > 900) {
            return false;
        }
        int tsAt = rawQuery.indexOf("ts=" + ts);
        String params = tsAt > 0 ? rawQuery.substring(0, tsAt - 1) : "";
        String signedPath = "\n/" + call.accessKey + "/" + call.path + "\n" + (params.isEmpty() ? "" : params + "&") + "ts=" + ts;
        String[] texts = {call.accessKey + ":" + ts, "GET" + signedPath, call.method + signedPath};
        for (String text : texts) {
            if (hmac(secret, text).equals(sig)) {
                return true;
            }
        }
        return false;
    }

    private static String hmac(String secret, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getUrlEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** Reads a resource of this folder as JSON. */
    static <T> T resource(String name, Class<T> type) {
        try (InputStream in = ReplacementServer.class.getResourceAsStream(name)) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
