// Stands in for the backend's erase route (IxveLioApi.eraseObject, api/erase/v1/objects) and for
// the file host its result urls point at. It erases from the session's image (ScanRoutes holds the
// sessions; an upload in "image" opens one) the objects named in object_ids (the scan's regions of
// those mask ids) or, with none named, the opaque pixels of the uploaded mask (with no mask, what the
// session's last text or wire scan found), filling each erased
// pixel from its unerased neighbours, nearest first. The edited image becomes the session's image.
package app.auth;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class EraseRoutes {
    private static final String FILES = "/files/erase/";
    /** result id -> PNG bytes. */
    private static final Map<String, byte[]> results = new ConcurrentHashMap<>();

    private EraseRoutes() {
    }

    /** The edited images, served without a token as a file host serves them. */
    static boolean serveFile(HttpExchange exchange, String path) throws IOException {
        if (!path.startsWith(FILES)) return false;
        byte[] png = results.get(path.substring(FILES.length()));
        if (png == null) IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no file " + path));
        else IxveLioApiServer.send(exchange, 200, "image/png", png);
        return true;
    }

    static boolean handle(HttpExchange exchange, String path, String userId, byte[] body, ScanRoutes scans) throws IOException {
        if (!path.equals("/api/erase/v1/objects")) return false;
        Map<String, byte[]> parts = ScanRoutes.parts(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        String sessionId = parts.containsKey("session_id") ? new String(parts.get("session_id"), StandardCharsets.UTF_8) : null;
        BufferedImage image;
        if (sessionId != null) {
            image = scans.sessionImage(sessionId, userId);
            if (image == null) {
                IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no session " + sessionId));
                return true;
            }
        } else {
            image = parts.containsKey("image") ? ImageIO.read(new ByteArrayInputStream(parts.get("image"))) : null;
            if (image == null) {
                IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("session_id or an image is required"));
                return true;
            }
            sessionId = scans.openSession(userId, image);
        }
        int w = image.getWidth();
        int h = image.getHeight();
        List<String> ids = new ArrayList<>();
        String idsText = parts.containsKey("object_ids") ? new String(parts.get("object_ids"), StandardCharsets.UTF_8).trim() : "";
        for (String id : idsText.split(",")) {
            if (!id.isBlank()) ids.add(id.trim().startsWith("mask_") ? id.trim() : "mask_" + id.trim());
        }
        boolean[] erase;
        if (!ids.isEmpty()) {
            erase = ScanRoutes.objectMask(image, ids);
        } else {
            BufferedImage mask = parts.containsKey("mask") ? ImageIO.read(new ByteArrayInputStream(parts.get("mask"))) : null;
            // With neither, the text or wires that the session's last scan found are erased.
            boolean[] scanned = scans.scannedMask(sessionId);
            if (mask == null && scanned == null) {
                IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("object_ids or a mask is required"));
                return true;
            }
            erase = mask == null ? scanned : new boolean[w * h];
            for (int y = 0; y < h && mask != null; y++) {
                for (int x = 0; x < w; x++) {
                    int m = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                    erase[y * w + x] = (m >>> 24) > 127;
                }
            }
        }
        BufferedImage edited = fill(image, erase);
        scans.replaceSessionImage(sessionId, edited);

        String resultId = UUID.randomUUID().toString();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(edited, "png", png);
        results.put(resultId + ".png", png.toByteArray());
        BufferedImage maskImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int p = 0; p < w * h; p++) {
            if (erase[p]) maskImage.setRGB(p % w, p / w, 0xffffffff);
        }
        ByteArrayOutputStream maskPng = new ByteArrayOutputStream();
        ImageIO.write(maskImage, "png", maskPng);

        JsonObject editedImage = new JsonObject();
        editedImage.addProperty("image", "http://" + exchange.getRequestHeaders().getFirst("Host") + FILES + resultId + ".png");
        editedImage.addProperty("mask", Base64.getEncoder().encodeToString(maskPng.toByteArray()));
        editedImage.addProperty("imageId", resultId);
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", sessionId);
        answer.addProperty("resultSessionId", sessionId);
        answer.add("editedImage", editedImage);
        IxveLioApiServer.send(exchange, 200, answer.toString());
        return true;
    }

    /** [image] with each erased pixel set to the mean of its already known 8 neighbours, nearest to the known part first. */
    private static BufferedImage fill(BufferedImage image, boolean[] erase) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
        boolean[] known = new boolean[w * h];
        boolean[] queued = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int p = 0; p < w * h; p++) known[p] = !erase[p];
        for (int p = 0; p < w * h; p++) {
            if (!known[p] && hasKnownNeighbour(p, w, h, known)) {
                queued[p] = true;
                queue.add(p);
            }
        }
        while (!queue.isEmpty()) {
            int p = queue.poll();
            int x = p % w;
            int y = p / w;
            long a = 0, r = 0, g = 0, b = 0;
            int n = 0;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int nx = x + dx, ny = y + dy;
                    if ((dx == 0 && dy == 0) || nx < 0 || ny < 0 || nx >= w || ny >= h) continue;
                    int q = ny * w + nx;
                    if (known[q]) {
                        int c = argb[q];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    } else if (!queued[q]) {
                        queued[q] = true;
                        queue.add(q);
                    }
                }
            }
            if (n > 0) argb[p] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            known[p] = true;
        }
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        result.setRGB(0, 0, w, h, argb, 0, w);
        return result;
    }

    private static boolean hasKnownNeighbour(int p, int w, int h, boolean[] known) {
        int x = p % w;
        int y = p / w;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx, ny = y + dy;
                if ((dx != 0 || dy != 0) && nx >= 0 && ny >= 0 && nx < w && ny < h && known[ny * w + nx]) return true;
            }
        }
        return false;
    }
}
