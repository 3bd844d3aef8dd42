// Stands in for the backend's stock photos (IxveLioApi.getStockCollections, searchStockPhotos,
// getStockCollectionPhotos): its collections are the template categories of templates.json, a
// collection's photos are its templates' pictures, and a search finds the pictures whose template
// or category id or name holds the query (case-insensitive).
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
import java.util.Locale;
import java.util.Map;

public final class StockRoutes {
    private static final String COLLECTIONS = "/api/stock/v1/collections";
    private static final String PHOTOS = "/api/stock/v1/photos";
    private static final File DATA = new File("stubs/app/auth/templates.json");

    private StockRoutes() {
    }

    static boolean handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        if (!path.startsWith(COLLECTIONS) && !path.equals(PHOTOS)) return false;
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonArray categories = JsonParser.parseString(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray answer = new JsonArray();
        if (path.equals(COLLECTIONS)) {
            for (JsonElement element : categories) {
                JsonObject category = element.getAsJsonObject();
                JsonArray items = category.getAsJsonArray("items");
                JsonObject collection = new JsonObject();
                collection.addProperty("id", category.get("id").getAsString());
                collection.addProperty("title", category.get("categoryName").getAsString());
                collection.addProperty("previewUrl", items.size() == 0 ? null : base + items.get(0).getAsJsonObject().get("thumbnail").getAsString());
                answer.add(collection);
            }
        } else {
            String collectionId = path.startsWith(COLLECTIONS + "/") && path.endsWith("/photos")
                ? path.substring(COLLECTIONS.length() + 1, path.length() - "/photos".length()) : null;
            String query = params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            for (JsonElement element : categories) {
                JsonObject category = element.getAsJsonObject();
                String categoryText = (category.get("id").getAsString() + " " + category.get("categoryName").getAsString()).toLowerCase(Locale.ROOT);
                for (JsonElement item : category.getAsJsonArray("items")) {
                    JsonObject template = item.getAsJsonObject();
                    String id = template.get("id").getAsString();
                    boolean match = collectionId != null ? collectionId.equals(category.get("id").getAsString())
                        : !query.isEmpty() && (categoryText.contains(query) || id.toLowerCase(Locale.ROOT).contains(query));
                    if (!match) continue;
                    JsonObject photo = new JsonObject();
                    photo.addProperty("id", id);
                    photo.addProperty("url", base + template.get("thumbnail").getAsString());
                    answer.add(photo);
                }
            }
        }
        IxveLioApiServer.send(exchange, 200, answer.toString());
        return true;
    }
}
