// Stands in for the backend's sky replacement (IxveLioApi.replaceSky) and for the file host its
// result urls point at. The sky is the connected blue or bright region that touches the top edge
// of the uploaded input_image; the result is that photo with the region painted as a dusk sky
// (deep violet at the top to orange at the sky's lowest row). Everything else keeps its pixels.
package app.auth;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class SkyRoutes {
    private static final String FILES = "/files/sky/";
    /** result id -> PNG bytes. */
    private static final Map<String, byte[]> results = new ConcurrentHashMap<>();

    private SkyRoutes() {
    }

    /** The result images, served without a token as a file host serves them. */
    static boolean serveFile(HttpExchange exchange, String path) throws IOException {
        if (!path.startsWith(FILES)) return false;
        byte[] png = results.get(path.substring(FILES.length()));
        if (png == null) IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no file " + path));
        else IxveLioApiServer.send(exchange, 200, "image/png", png);
        return true;
    }

    static boolean handle(HttpExchange exchange, String path, byte[] request) throws IOException {
        if (!path.equals("/api/sky/v1/replace")) return false;
        byte[] upload = ScanRoutes.parts(exchange.getRequestHeaders().getFirst("Content-Type"), request).get("input_image");
        BufferedImage image = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload));
        if (image == null) {
            IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("input_image is missing or not an image"));
            return true;
        }
        BufferedImage output = replaceSky(image);
        if (output == null) {
            IxveLioApiServer.send(exchange, 422, IxveLioApiServer.message("no sky found in input_image"));
            return true;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(output, "png", png);
        String id = UUID.randomUUID() + ".png";
        results.put(id, png.toByteArray());
        JsonObject body = new JsonObject();
        body.addProperty("outputImage", "http://" + exchange.getRequestHeaders().getFirst("Host") + FILES + id);
        IxveLioApiServer.send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** The photo with its sky replaced, or null when no sky touches the top edge. */
    private static BufferedImage replaceSky(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        boolean[] sky = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            if (isSky(image.getRGB(x, 0))) {
                sky[x] = true;
                queue.add(x);
            }
        }
        if (queue.isEmpty()) return null;
        int lowest = 0;
        while (!queue.isEmpty()) {
            int i = queue.poll(), x = i % w, y = i / w;
            lowest = Math.max(lowest, y);
            int[][] next = {{x - 1, y}, {x + 1, y}, {x, y - 1}, {x, y + 1}};
            for (int[] n : next) {
                if (n[0] < 0 || n[1] < 0 || n[0] >= w || n[1] >= h) continue;
                int j = n[1] * w + n[0];
                if (!sky[j] && isSky(image.getRGB(n[0], n[1]))) {
                    sky[j] = true;
                    queue.add(j);
                }
            }
        }
        BufferedImage output = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            float t = lowest == 0 ? 1f : (float) y / lowest;
            int dusk = (mix(40, 250, t) << 16) | (mix(30, 150, t) << 8) | mix(110, 70, t);
            for (int x = 0; x < w; x++) {
                output.setRGB(x, y, sky[y * w + x] ? dusk : image.getRGB(x, y));
            }
        }
        return output;
    }

    /** Blue over red and green, or bright in every channel (an overcast sky). */
    private static boolean isSky(int rgb) {
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        return (b > 100 && b > r + 20 && b >= g) || Math.min(r, Math.min(g, b)) > 200;
    }

    private static int mix(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }
}
