// Stands in for the backend's editor lists: the LUT filters (IxveLioApi.fetchLutItems) of luts.json beside
// this file, each with a 512x512 LUT image (8x8 tiles of 64 blue levels, red across and green down each
// tile) computed from the filter's id and served under the item's urls, and the sticker tabs
// (IxveLioApi.getStickers) of stickers.json beside this file, each sticker and icon served from the app's
// placeholder images (src/main/assets/stickers) under the sticker route's files/; and the pictures that
// the insert-layer graphic and collection categories name by a path under graphics/ or backgrounds/, each
// a 64x64 square of one colour computed from its path.
package app.auth;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.imageio.ImageIO;

public final class EditorRoutes {
    private static final String LUTS = "/api/luts/v1";
    private static final String LUT_FILES = "/api/luts/v1/files/";
    private static final String STICKERS = "/api/stickers/v1";

    private EditorRoutes() {
    }

    static boolean handle(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/graphics/") || path.startsWith("/backgrounds/")) {
            BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D canvas = picture.createGraphics();
            canvas.setColor(java.awt.Color.getHSBColor(Math.floorMod(path.hashCode(), 360) / 360f, 0.8f, 0.9f));
            canvas.fillRect(0, 0, 64, 64);
            canvas.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            IxveLioApiServer.send(exchange, 200, "image/png", png.toByteArray());
            return true;
        }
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
        if (path.equals(LUTS)) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + LUT_FILES;
            JsonArray items = JsonParser.parseString(read("luts.json")).getAsJsonArray();
            for (JsonElement item : items) {
                JsonObject lut = item.getAsJsonObject();
                lut.addProperty("lutUrl", base + lut.get("id").getAsString() + ".png");
                lut.addProperty("thumbnailUrl", base + lut.get("id").getAsString() + ".png");
            }
            IxveLioApiServer.send(exchange, 200, items.toString());
            return true;
        }
        if (!path.startsWith(LUT_FILES)) return false;
        String id = new File(path.substring(LUT_FILES.length())).getName().replaceFirst("\\.png$", "");
        BufferedImage lut = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                int r = (x % 64) * 255 / 63, g = (y % 64) * 255 / 63, b = ((y / 64) * 8 + x / 64) * 255 / 63;
                int[] c = map(id, r, g, b);
                if (c == null) {
                    IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no such LUT"));
                    return true;
                }
                lut.setRGB(x, y, (c[0] << 16) | (c[1] << 8) | c[2]);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(lut, "png", png);
        IxveLioApiServer.send(exchange, 200, "image/png", png.toByteArray());
        return true;
    }

    /** The colour that the filter [id] makes of r, g, b; null for an id it doesn't know. */
    private static int[] map(String id, int r, int g, int b) {
        switch (id) {
            case "mono": {
                int grey = (r * 299 + g * 587 + b * 114) / 1000;
                return new int[] {grey, grey, grey};
            }
            case "invert":
                return new int[] {255 - r, 255 - g, 255 - b};
            case "swap":
                return new int[] {b, g, r};
            case "sepia":
                return new int[] {Math.min(255, (r * 393 + g * 769 + b * 189) / 1000),
                    Math.min(255, (r * 349 + g * 686 + b * 168) / 1000), Math.min(255, (r * 272 + g * 534 + b * 131) / 1000)};
            default:
                return null;
        }
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/app/auth/" + name).toPath()), StandardCharsets.UTF_8);
    }
}
