// Stands in for the backend's enhance routes of IxveLioApi (part of IxveLioApiServer): the
// uploaded image enhanced by a per-channel contrast stretch and a 3x3 sharpen, and faces found as
// the skin-coloured regions of the upload, each enhanced in three variants that it serves by url.
package app.auth;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class EnhanceRoutes {
    private static final String RESULTS = "/api/enhance/v1/results/";
    /** Enhanced face variants, by id, served at RESULTS + id. */
    private static final Map<String, byte[]> results = new ConcurrentHashMap<>();

    private EnhanceRoutes() {
    }

    /** Answers a route under /api/enhance/; device is the caller's, or null without a valid token. */
    static void handle(HttpExchange exchange, String path, String device) throws IOException {
        if (path.startsWith(RESULTS) && "GET".equals(exchange.getRequestMethod())) {
            byte[] png = results.get(path.substring(RESULTS.length()));
            if (png == null) IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no result " + path));
            else IxveLioApiServer.send(exchange, 200, "image/png", png);
            return;
        }
        if (device == null) {
            IxveLioApiServer.send(exchange, 401, IxveLioApiServer.message("invalid or expired access token"));
            return;
        }
        byte[] upload = ScanRoutes.parts(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes()).get("image");
        BufferedImage image = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload));
        if (image == null) {
            IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("image is missing or not an image"));
            return;
        }
        switch (path) {
            case "/api/enhance/v1/image":
                IxveLioApiServer.send(exchange, 200, "image/png", png(sharpen(stretch(image))));
                return;
            case "/api/enhance/v1/faces": {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + RESULTS;
                JsonArray faces = new JsonArray();
                for (int[] box : skinRegions(image)) {
                    BufferedImage crop = stretch(image.getSubimage(box[0], box[1], box[2] - box[0], box[3] - box[1]));
                    JsonArray variants = new JsonArray();
                    // Variant n is the stretched face sharpened n times.
                    for (int n = 0; n < 3; n++) {
                        String id = UUID.randomUUID() + ".png";
                        results.put(id, png(crop));
                        variants.add(base + id);
                        crop = sharpen(crop);
                    }
                    JsonObject face = new JsonObject();
                    face.addProperty("faceId", faces.size());
                    JsonArray boxJson = new JsonArray();
                    for (int v : box) boxJson.add(v);
                    face.add("box", boxJson);
                    face.add("faces", variants);
                    faces.add(face);
                }
                JsonObject body = new JsonObject();
                body.add("faces", faces);
                IxveLioApiServer.send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            default:
                IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no route " + path));
        }
    }

    /** Each channel stretched linearly so that its lowest value becomes 0 and its highest 255. */
    static BufferedImage stretch(BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = src.getRGB(0, 0, w, h, null, 0, w);
        int[] min = {255, 255, 255}, max = {0, 0, 0};
        for (int p : px) {
            for (int c = 0; c < 3; c++) {
                int v = (p >> (16 - 8 * c)) & 0xff;
                min[c] = Math.min(min[c], v);
                max[c] = Math.max(max[c], v);
            }
        }
        for (int i = 0; i < px.length; i++) {
            int out = px[i] & 0xff000000;
            for (int c = 0; c < 3; c++) {
                int v = (px[i] >> (16 - 8 * c)) & 0xff;
                int range = max[c] - min[c];
                int s = range == 0 ? v : (v - min[c]) * 255 / range;
                out |= s << (16 - 8 * c);
            }
            px[i] = out;
        }
        return image(px, w, h);
    }

    /** A 3x3 sharpen (centre 5, edge neighbours -1); border pixels stay. */
    static BufferedImage sharpen(BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = src.getRGB(0, 0, w, h, null, 0, w);
        int[] out = px.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int value = px[i] & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int s = 5 * ((px[i] >> shift) & 0xff) - ((px[i - 1] >> shift) & 0xff) - ((px[i + 1] >> shift) & 0xff)
                            - ((px[i - w] >> shift) & 0xff) - ((px[i + w] >> shift) & 0xff);
                    value |= Math.max(0, Math.min(255, s)) << shift;
                }
                out[i] = value;
            }
        }
        return image(out, w, h);
    }

    /**
     * Boxes (left, top, right, bottom) of the connected regions of skin-coloured pixels that cover
     * at least 1% of the image, left to right.
     */
    static List<int[]> skinRegions(BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = src.getRGB(0, 0, w, h, null, 0, w);
        boolean[] skin = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int r = (px[i] >> 16) & 0xff, g = (px[i] >> 8) & 0xff, b = px[i] & 0xff;
            int spread = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
            skin[i] = r > 95 && g > 40 && b > 20 && spread > 15 && Math.abs(r - g) > 15 && r > g && r > b;
        }
        List<int[]> boxes = new ArrayList<>();
        boolean[] seen = new boolean[px.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < px.length; start++) {
            if (!skin[start] || seen[start]) continue;
            int[] box = {w, h, 0, 0};
            int area = 0;
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int i = queue.poll(), x = i % w, y = i / w;
                area++;
                box[0] = Math.min(box[0], x);
                box[1] = Math.min(box[1], y);
                box[2] = Math.max(box[2], x + 1);
                box[3] = Math.max(box[3], y + 1);
                int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int n : next) {
                    if (n >= 0 && skin[n] && !seen[n]) {
                        seen[n] = true;
                        queue.add(n);
                    }
                }
            }
            if (area * 100 >= px.length) boxes.add(box);
        }
        boxes.sort((a, b) -> Integer.compare(a[0], b[0]));
        return boxes;
    }

    private static BufferedImage image(int[] px, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
