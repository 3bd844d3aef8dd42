// Stands in for the backend's device report (IxveLioApi.reportDevice): a report is taken when all
// its fields are there and its sign is an MD5 hex (32 hex digits); the answer names the device and
// the report's time, a missing field or a malformed sign is refused with 400.
package app.auth;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.Map;

public final class DeviceRoutes {
    private static final String REPORT = "/api/device/v1/report";
    private static final String[] FIELDS = {"source", "country_code", "timestamp", "device_model", "os_version", "sign"};

    private DeviceRoutes() {
    }

    static boolean handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        if (!path.equals(REPORT)) return false;
        for (String field : FIELDS) {
            if (params.getOrDefault(field, "").isEmpty()) {
                IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message(field + " is empty"));
                return true;
            }
        }
        if (!params.get("sign").matches("[0-9a-f]{32}")) {
            IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("sign is not an MD5 hex"));
            return true;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("device", params.getOrDefault("device_id", "null"));
        answer.addProperty("timestamp", Long.parseLong(params.get("timestamp")));
        IxveLioApiServer.send(exchange, 200, answer.toString());
        return true;
    }
}
