// Stands in for the backend's template categories (IxveLioApi.getHomeCategories): it pages the
// categories of the file templates.json beside it by the query's page (from 0) and page_size (all
// of them when absent), with the url of the next page or null on the last one, and serves each
// template's thumbnail, a plain picture at the template's aspect ratio, and its background, a plain
// picture of the template's size in a colour of its own (its hue from the template's id).
package app.auth;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import javax.imageio.ImageIO;

public final class TemplateRoutes {
    private static final String CATEGORIES = "/api/templates/v1/categories";
    private static final String THUMBNAILS = "/api/templates/v1/thumbnails/";
    private static final String BACKGROUNDS = "/api/templates/v1/backgrounds/";
    /** The categories this backend serves, each with its templates. */
    private static final File DATA = new File("stubs/app/auth/templates.json");

    private TemplateRoutes() {
    }

    static boolean handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        if (!path.equals(CATEGORIES)) return false;
        JsonArray categories = categories();
        int page = Integer.parseInt(params.getOrDefault("page", "0"));
        int size = params.containsKey("page_size") ? Integer.parseInt(params.get("page_size")) : categories.size();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min((page + 1) * size, categories.size()); i++) {
            JsonObject category = categories.get(i).getAsJsonObject();
            for (JsonElement item : category.getAsJsonArray("items")) {
                JsonObject template = item.getAsJsonObject();
                template.addProperty("thumbnail", base + template.get("thumbnail").getAsString());
                addBackground(template, base);
            }
            data.add(category);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.addProperty("nextPage", (page + 1) * size < categories.size()
            ? base + CATEGORIES.substring(1) + "?page=" + (page + 1) + "&page_size=" + size : null);
        IxveLioApiServer.send(exchange, 200, body.toString());
        return true;
    }

    /** Gives the template its background: the url of its picture, at the template's size. */
    static void addBackground(JsonObject template, String base) {
        JsonObject ratio = template.getAsJsonObject("aspectRatio");
        JsonObject image = new JsonObject();
        image.addProperty("path", base + BACKGROUNDS.substring(1) + template.get("id").getAsString() + ".png");
        image.add("width", ratio.get("width"));
        image.add("height", ratio.get("height"));
        JsonObject background = new JsonObject();
        background.add("image", image);
        template.add("background", background);
    }

    /**
     * The thumbnail of a template, 64 px on its longer side, or its background, of the template's
     * size; 404 for a template not served.
     */
    static boolean serveThumbnail(HttpExchange exchange, String path) throws IOException {
        boolean thumbnail = path.startsWith(THUMBNAILS);
        if (!thumbnail && !path.startsWith(BACKGROUNDS)) return false;
        String id = path.substring(thumbnail ? THUMBNAILS.length() : BACKGROUNDS.length()).replaceAll("\\.png$", "");
        for (JsonElement category : categories()) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject template = item.getAsJsonObject();
                if (!template.get("id").getAsString().equals(id)) continue;
                JsonObject ratio = template.getAsJsonObject("aspectRatio");
                int width = ratio.get("width").getAsInt();
                int height = ratio.get("height").getAsInt();
                int longer = thumbnail ? Math.max(width, height) : 64;
                BufferedImage image = new BufferedImage(Math.max(1, 64 * width / longer), Math.max(1, 64 * height / longer), BufferedImage.TYPE_INT_RGB);
                Graphics2D canvas = image.createGraphics();
                canvas.setColor(thumbnail ? Color.LIGHT_GRAY : Color.getHSBColor(Math.floorMod(id.hashCode(), 360) / 360f, 0.4f, 0.9f));
                canvas.fillRect(0, 0, image.getWidth(), image.getHeight());
                canvas.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                IxveLioApiServer.send(exchange, 200, "image/png", png.toByteArray());
                return true;
            }
        }
        IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no template " + id));
        return true;
    }

    private static JsonArray categories() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }
}
