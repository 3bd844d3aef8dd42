// Stands in for the backend's editor lists: the LUT filters (IxveLioApi.fetchLutItems) that the folder
// named by the system property "ixvelio.luts" holds (its luts.json, and one <id>.png LUT image for each
// item, served under the item's urls; no folder: no filters), and the sticker tabs (IxveLioApi.getStickers)
// of stickers.json beside this file, each sticker and icon served from the app's placeholder images
// (src/main/assets/stickers) under the sticker route's files/.
package app.auth;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class EditorRoutes {
    private static final String LUTS = "/api/luts/v1";
    private static final String LUT_FILES = "/api/luts/v1/files/";
    private static final String STICKERS = "/api/stickers/v1";

    private EditorRoutes() {
    }

    static boolean handle(HttpExchange exchange, String path) throws IOException {
        if (path.equals(STICKERS)) {
            String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + STICKERS + "/files/";
            JsonObject stickers = JsonParser.parseString(read("stickers.json")).getAsJsonObject();
            for (JsonElement element : stickers.getAsJsonArray("stickerTab")) {
                JsonObject tab = element.getAsJsonObject();
                tab.addProperty("iconUrl", files + tab.get("iconUrl").getAsString());
                JsonArray urls = new JsonArray();
                for (JsonElement name : tab.getAsJsonArray("stickers")) urls.add(files + name.getAsString());
                tab.add("stickers", urls);
            }
            IxveLioApiServer.send(exchange, 200, stickers.toString());
            return true;
        }
        if (path.startsWith(STICKERS + "/files/")) {
            File sticker = new File("src/main/assets/stickers", new File(path).getName());
            if (!sticker.isFile()) IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no such sticker"));
            else IxveLioApiServer.send(exchange, 200, "image/png", Files.readAllBytes(sticker.toPath()));
            return true;
        }
        File folder = new File(System.getProperty("ixvelio.luts", "-"));
        if (path.equals(LUTS)) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + LUT_FILES;
            File list = new File(folder, "luts.json");
            JsonArray items = list.isFile()
                ? JsonParser.parseString(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()
                : new JsonArray();
            for (JsonElement item : items) {
                JsonObject lut = item.getAsJsonObject();
                lut.addProperty("lutUrl", base + lut.get("id").getAsString() + ".png");
                lut.addProperty("thumbnailUrl", base + lut.get("id").getAsString() + ".png");
            }
            IxveLioApiServer.send(exchange, 200, items.toString());
            return true;
        }
        if (!path.startsWith(LUT_FILES)) return false;
        File lut = new File(folder, new File(path.substring(LUT_FILES.length())).getName());
        if (!lut.isFile()) {
            IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no such LUT"));
            return true;
        }
        IxveLioApiServer.send(exchange, 200, "image/png", Files.readAllBytes(lut.toPath()));
        return true;
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/app/auth/" + name).toPath()), StandardCharsets.UTF_8);
    }
}
