// Stands in for the backend's restoration, restyle, video enhancement and template-by-id routes of
// IxveLioApi (part of IxveLioApiServer). A restored photo is the upload with a 3x3 median filter
// (noise and scratches out) and a per-channel contrast stretch; a restyled photo is the upload
// posterized, with 2 + (the style's hash mod 5) levels a channel (4 with no style); an uploaded
// video is kept as it is under a new id, which the video download route then serves; a template is
// looked up by id in templates.json.
package app.auth;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

final class PhotoToolRoutes {
    private static final String TEMPLATE = "/api/templates/v1/templates/";

    private PhotoToolRoutes() {
    }

    static boolean handle(HttpExchange exchange, String path, Map<String, String> params, byte[] body) throws IOException {
        if (path.startsWith(TEMPLATE)) {
            template(exchange, path.substring(TEMPLATE.length()));
            return true;
        }
        if (!path.equals("/api/restore/v1/image") && !path.equals("/api/restyle/v1/image") && !path.equals("/api/videos/v1/enhance")) {
            return false;
        }
        Map<String, byte[]> parts = ScanRoutes.parts(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        if (path.equals("/api/videos/v1/enhance")) {
            byte[] video = parts.get("video");
            if (video == null || video.length == 0) {
                IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("video is missing"));
                return true;
            }
            String id = UUID.randomUUID().toString();
            VideoRoutes.directory.mkdirs();
            Files.write(new File(VideoRoutes.directory, id + ".mp4").toPath(), video);
            JsonObject answer = new JsonObject();
            answer.addProperty("videoId", id);
            IxveLioApiServer.send(exchange, 200, answer.toString());
            return true;
        }
        byte[] upload = parts.get("image");
        BufferedImage image = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload));
        if (image == null) {
            IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("image is missing or not an image"));
            return true;
        }
        String style = params.get("style");
        BufferedImage result = path.equals("/api/restore/v1/image")
                ? stretch(median(image))
                : posterize(image, style == null ? 4 : 2 + Math.floorMod(style.hashCode(), 5));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(result, "png", png);
        IxveLioApiServer.send(exchange, 200, "image/png", png.toByteArray());
        return true;
    }

    private static void template(HttpExchange exchange, String id) throws IOException {
        String data = new String(Files.readAllBytes(new File("stubs/app/auth/templates.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement category : JsonParser.parseString(data).getAsJsonArray()) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    TemplateRoutes.addBackground(item.getAsJsonObject(), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
                    IxveLioApiServer.send(exchange, 200, item.toString());
                    return;
                }
            }
        }
        IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no template " + id));
    }

    /** Each channel of each pixel becomes the median of its 3x3 neighbourhood (clamped at the edges). */
    private static BufferedImage median(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] r = new int[9], g = new int[9], b = new int[9];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int rgb = image.getRGB(Math.min(w - 1, Math.max(0, x + dx)), Math.min(h - 1, Math.max(0, y + dy)));
                        r[n] = (rgb >> 16) & 255;
                        g[n] = (rgb >> 8) & 255;
                        b[n++] = rgb & 255;
                    }
                }
                Arrays.sort(r);
                Arrays.sort(g);
                Arrays.sort(b);
                out.setRGB(x, y, (r[4] << 16) | (g[4] << 8) | b[4]);
            }
        }
        return out;
    }

    /** Each channel stretched linearly so that its darkest value becomes 0 and its brightest 255. */
    private static BufferedImage stretch(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] min = {255, 255, 255}, max = {0, 0, 0};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                for (int c = 0; c < 3; c++) {
                    int v = (rgb >> (16 - 8 * c)) & 255;
                    min[c] = Math.min(min[c], v);
                    max[c] = Math.max(max[c], v);
                }
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                int value = 0;
                for (int c = 0; c < 3; c++) {
                    int v = (rgb >> (16 - 8 * c)) & 255;
                    int range = max[c] - min[c];
                    value |= (range == 0 ? v : (v - min[c]) * 255 / range) << (16 - 8 * c);
                }
                out.setRGB(x, y, value);
            }
        }
        return out;
    }

    /** Each channel rounded down to one of [levels] evenly spaced values. */
    private static BufferedImage posterize(BufferedImage image, int levels) {
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                int value = 0;
                for (int c = 0; c < 3; c++) {
                    int v = (rgb >> (16 - 8 * c)) & 255;
                    value |= (v * levels / 256 * 255 / (levels - 1)) << (16 - 8 * c);
                }
                out.setRGB(x, y, value);
            }
        }
        return out;
    }
}
