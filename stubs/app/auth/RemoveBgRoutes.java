// Stands in for the backend's background removal (IxveLioApi.removeBackground). The background is
// the colour that most of the uploaded input_image's border pixels share; the object is every pixel
// that differs from it. The answer is the object's box (left, top, right, bottom; null when no pixel
// differs) and the mask of the whole image as a base64 PNG, opaque where the object is.
package app.auth;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

final class RemoveBgRoutes {
    /** How far, in any colour channel, a pixel may be from the background colour and still be background. */
    private static final int TOLERANCE = 40;

    private RemoveBgRoutes() {
    }

    static boolean handle(HttpExchange exchange, String path, byte[] request) throws IOException {
        if (!path.equals("/api/removebg/v1/remove")) return false;
        byte[] upload = ScanRoutes.parts(exchange.getRequestHeaders().getFirst("Content-Type"), request).get("input_image");
        BufferedImage image = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload));
        if (image == null) {
            IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("input_image is missing or not an image"));
            return true;
        }
        int w = image.getWidth(), h = image.getHeight();
        int background = borderColour(image);
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (!differs(image.getRGB(x, y), background)) continue;
                mask.setRGB(x, y, 0xffffffff);
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x + 1);
                bottom = Math.max(bottom, y + 1);
            }
        }
        JsonObject body = new JsonObject();
        if (right >= 0) {
            JsonArray box = new JsonArray();
            box.add(left);
            box.add(top);
            box.add(right);
            box.add(bottom);
            body.add("box", box);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(mask, "png", png);
            body.addProperty("mask", Base64.getEncoder().encodeToString(png.toByteArray()));
        }
        IxveLioApiServer.send(exchange, 200, body.toString());
        return true;
    }

    /** The RGB colour most border pixels have. */
    private static int borderColour(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < w; x++) {
            counts.merge(image.getRGB(x, 0) & 0xffffff, 1, Integer::sum);
            counts.merge(image.getRGB(x, h - 1) & 0xffffff, 1, Integer::sum);
        }
        for (int y = 1; y < h - 1; y++) {
            counts.merge(image.getRGB(0, y) & 0xffffff, 1, Integer::sum);
            counts.merge(image.getRGB(w - 1, y) & 0xffffff, 1, Integer::sum);
        }
        return counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
    }

    private static boolean differs(int rgb, int background) {
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((rgb >> shift) & 0xff) - ((background >> shift) & 0xff)) > TOLERANCE) return true;
        }
        return false;
    }
}
