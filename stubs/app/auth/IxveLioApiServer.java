// Stands in for the app's backend at R.string.base_api_url: the routes of IxveLioApi and
// IntegrityApi. It issues access tokens per device and checks them on every API route, under the
// header names the app's own code sends them with. It cannot verify Play Integrity tokens or Play
// purchases, so it refuses the former and knows no subscription. Loopback only.
package app.auth;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.iab.omid.library.vungle.mkQ.bQBGvwRXjM;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class IxveLioApiServer {
    private static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    private final HttpServer server;
    /** access token -> device id, and its expiry. */
    private final Map<String, String> tokenDevices = new ConcurrentHashMap<>();
    private final Map<String, Long> tokenExpiries = new ConcurrentHashMap<>();
    /** device id -> user id. */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> pollingCounts = new ConcurrentHashMap<>();
    private final ScanRoutes scans = new ScanRoutes();

    private IxveLioApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static IxveLioApiServer start(int port) throws IOException {
        IxveLioApiServer backend = new IxveLioApiServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/enhance/")) { EnhanceRoutes.handle(exchange, path, deviceOf(exchange)); return; }
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            byte[] requestBody = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(exchange.getRequestMethod()) && (type == null || !type.startsWith("multipart/"))) {
                params.putAll(query(new String(requestBody, StandardCharsets.UTF_8)));
            }
            switch (path) {
                case "/api/auth/v1/token":
                    issueToken(exchange, params.getOrDefault("device_id", ""));
                    return;
                case "/api/auth/v1/integrity-token":
                    // A Play Integrity verdict can only be read with Google's keys.
                    boolean empty = params.getOrDefault("integrity_token", "").isEmpty();
                    send(exchange, empty ? 400 : 401, message(empty ? "integrity_token is empty" : "integrity token not verified"));
                    return;
                default:
                    break;
            }
            if (SkyRoutes.serveFile(exchange, path) || TemplateRoutes.serveThumbnail(exchange, path) || EditorRoutes.handle(exchange, path)) return;
            if (EraseRoutes.serveFile(exchange, path)) return;
            String device = deviceOf(exchange);
            if (device == null) {
                send(exchange, 401, message("invalid or expired access token"));
                return;
            }
            String userId = users.get(device);
            switch (path) {
                case "/api/users/v1/info": {
                    JsonObject user = new JsonObject();
                    user.addProperty("userId", userId);
                    JsonObject userData = new JsonObject();
                    userData.add("user", user);
                    JsonObject body = new JsonObject();
                    body.add("userData", userData);
                    send(exchange, 200, body.toString());
                    return;
                }
                case "/api/payments/v1/update-url":
                    send(exchange, 404, message("user " + userId + " has no web subscription " + params.get("subscription_id")));
                    return;
                case "/api/users/v1/polling-count":
                    send(exchange, 200, new JsonPrimitive(pollingCounts.merge(userId, 1, Integer::sum)).toString());
                    return;
                default:
                    if (scans.handle(exchange, path, userId, requestBody)) return;
                    if (EraseRoutes.handle(exchange, path, userId, requestBody, scans)) return;
                    if (SkyRoutes.handle(exchange, path, requestBody) || VideoRoutes.handle(exchange, path) || TemplateRoutes.handle(exchange, path, params)) return;
                    if (PhotoToolRoutes.handle(exchange, path, params, requestBody)) return;
                    if (BackgroundRoutes.handle(exchange, path, params, requestBody)) return;
                    if (RemoveBgRoutes.handle(exchange, path, requestBody)) return;
                    if (StockRoutes.handle(exchange, path, params)) return;
                    if (DeviceRoutes.handle(exchange, path, params)) return;
                    send(exchange, 404, message("no route " + path));
            }
        } finally {
            exchange.close();
        }
    }

    private void issueToken(HttpExchange exchange, String deviceId) throws IOException {
        if (deviceId.isEmpty()) {
            send(exchange, 400, message("device_id is empty"));
            return;
        }
        users.computeIfAbsent(deviceId, d -> UUID.randomUUID().toString());
        String token = UUID.randomUUID().toString();
        long expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        tokenDevices.put(token, deviceId);
        tokenExpiries.put(token, expiresAt);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token);
        body.addProperty("access_token_expired_at", expiresAt);
        send(exchange, 200, body.toString());
    }

    /** The device of a valid bearer token under either name the app sends it with, or null. */
    private String deviceOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null) header = exchange.getRequestHeaders().getFirst(bQBGvwRXjM.HpAENrI);
        if (header == null || !header.startsWith("Bearer ")) return null;
        String token = header.substring("Bearer ".length()).trim();
        Long expiresAt = tokenExpiries.get(token);
        if (expiresAt == null || expiresAt <= System.currentTimeMillis()) return null;
        return tokenDevices.get(token);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static String message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return body.toString();
    }

    static void send(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
