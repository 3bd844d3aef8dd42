// Stands in for the backend's editor lists: the LUT filters (IxveLioApi.fetchLutItems) of the file
// luts.json beside it, each with the url of its LUT image, which it draws from the filter's id
// (mono: grey by luminance, warm: red up and blue down, any other: unchanged), 512x512 in 8x8
// tiles of 64 blue levels; and the sticker tabs (IxveLioApi.getStickers) of stickers.json.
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
        if (path.equals(STICKERS)) {
            IxveLioApiServer.send(exchange, 200, read("stickers.json"));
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
        String id = path.substring(LUT_FILES.length()).replaceAll("\\.png$", "");
        BufferedImage lut = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                int r = (x % 64) * 255 / 63;
                int g = (y % 64) * 255 / 63;
                int b = ((y / 64) * 8 + x / 64) * 255 / 63;
                if (id.equals("mono")) {
                    r = g = b = (r * 299 + g * 587 + b * 114) / 1000;
                } else if (id.equals("warm")) {
                    r = Math.min(255, r * 11 / 10);
                    b = b * 9 / 10;
                }
                lut.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(lut, "png", png);
        IxveLioApiServer.send(exchange, 200, "image/png", png.toByteArray());
        return true;
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/app/auth/" + name).toPath()), StandardCharsets.UTF_8);
    }
}
