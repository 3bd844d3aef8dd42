// Stands in for the backend's scan routes (IxveLioApi.autoSuggestObjects, detectText, detectWires),
// served by IxveLioApiServer. It finds everything plainly from the uploaded image's pixels: the
// background is the most common colour on the image's border, and each 4-connected region of
// pixels that differ from it is a candidate. Objects are all regions, text is small thin regions
// (glyph-like strokes), wires are long thin ones. An upload gets a new session id; a later call
// with that id scans the image that the session holds.
package app.auth;

import com.google.gson.JsonArray;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

final class ScanRoutes {
    /** A channel difference above this sets a pixel apart from the background. */
    private static final int THRESHOLD = 48;

    /** session id -> user id and the image it holds. */
    private final Map<String, String> sessionUsers = new ConcurrentHashMap<>();
    private final Map<String, BufferedImage> sessionImages = new ConcurrentHashMap<>();
    /** session id -> per pixel, whether the last text or wire scan of its image found it. */
    private final Map<String, boolean[]> sessionFound = new ConcurrentHashMap<>();

    /** Answers a scan route; false for any other path. */
    boolean handle(HttpExchange exchange, String path, String userId, byte[] body) throws IOException {
        if (!path.startsWith("/api/scans/v1/")) return false;
        String kind = path.substring("/api/scans/v1/".length());
        if (!kind.equals("objects") && !kind.equals("text") && !kind.equals("wires")) return false;
        Map<String, byte[]> parts = parts(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        String sessionId;
        BufferedImage image;
        if (parts.containsKey("image")) {
            image = ImageIO.read(new ByteArrayInputStream(parts.get("image")));
            if (image == null) {
                IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("image can't be decoded"));
                return true;
            }
            sessionId = UUID.randomUUID().toString();
            sessionUsers.put(sessionId, userId);
            sessionImages.put(sessionId, image);
        } else if (parts.containsKey("session_id")) {
            sessionId = new String(parts.get("session_id"), StandardCharsets.UTF_8);
            image = userId.equals(sessionUsers.get(sessionId)) ? sessionImages.get(sessionId) : null;
            if (image == null) {
                IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no session " + sessionId));
                return true;
            }
        } else {
            IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("image or session_id is required"));
            return true;
        }
        List<Region> regions = regions(image);
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", sessionId);
        if (kind.equals("objects")) {
            JsonArray objects = new JsonArray();
            JsonArray suggested = new JsonArray();
            for (Region region : regions) {
                String id = String.valueOf(objects.size() + 1);
                JsonObject object = new JsonObject();
                object.addProperty("requiredMaskId", id);
                JsonArray box = new JsonArray();
                box.add(region.left);
                box.add(region.top);
                box.add(region.right);
                box.add(region.bottom);
                object.add("box", box);
                object.addProperty("mask", mask(List.of(region), region.left, region.top,
                        region.right - region.left, region.bottom - region.top, image.getWidth()));
                objects.add(object);
                // A region cut by the frame is taken for part of the scene, not a thing to remove.
                if (region.left > 0 && region.top > 0 && region.right < image.getWidth() && region.bottom < image.getHeight()) {
                    suggested.add(id);
                }
            }
            answer.add("objects", objects);
            answer.add("suggestObjectIds", suggested);
        } else {
            boolean text = kind.equals("text");
            int small = Math.min(image.getWidth(), image.getHeight());
            List<Region> found = new ArrayList<>();
            for (Region region : regions) {
                int w = region.right - region.left;
                int h = region.bottom - region.top;
                int longSide = Math.max(w, h);
                boolean glyph = longSide <= small / 5 && region.pixels.size() < 0.7 * w * h;
                boolean wire = (w >= image.getWidth() / 2 || h >= image.getHeight() / 2)
                        && region.pixels.size() <= Math.max(3, small / 40) * longSide;
                if (text ? glyph : wire) found.add(region);
            }
            boolean[] foundPixels = new boolean[image.getWidth() * image.getHeight()];
            for (Region region : found) for (int p : region.pixels) foundPixels[p] = true;
            sessionFound.put(sessionId, foundPixels);
            if (!found.isEmpty()) {
                answer.addProperty("mask", mask(found, 0, 0, image.getWidth(), image.getHeight(), image.getWidth()));
            }
            answer.addProperty(text ? "havingText" : "havingWire", !found.isEmpty());
        }
        IxveLioApiServer.send(exchange, 200, answer.toString());
        return true;
    }

    private static final class Region {
        final List<Integer> pixels = new ArrayList<>();
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right, bottom;
    }

    /** The 4-connected regions that differ from the border's colour, each of a few pixels or more. */
    private static List<Region> regions(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
        Map<Integer, Integer> borderCounts = new HashMap<>();
        for (int x = 0; x < w; x++) {
            borderCounts.merge(argb[x], 1, Integer::sum);
            borderCounts.merge(argb[(h - 1) * w + x], 1, Integer::sum);
        }
        for (int y = 0; y < h; y++) {
            borderCounts.merge(argb[y * w], 1, Integer::sum);
            borderCounts.merge(argb[y * w + w - 1], 1, Integer::sum);
        }
        int background = borderCounts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        boolean[] seen = new boolean[w * h];
        int minArea = Math.max(8, w * h / 2000);
        List<Region> regions = new ArrayList<>();
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < w * h; start++) {
            if (seen[start] || !differs(argb[start], background)) continue;
            Region region = new Region();
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int p = queue.poll();
                int x = p % w;
                int y = p / w;
                region.pixels.add(p);
                region.left = Math.min(region.left, x);
                region.top = Math.min(region.top, y);
                region.right = Math.max(region.right, x + 1);
                region.bottom = Math.max(region.bottom, y + 1);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int n : next) {
                    if (n >= 0 && !seen[n] && differs(argb[n], background)) {
                        seen[n] = true;
                        queue.add(n);
                    }
                }
            }
            if (region.pixels.size() >= minArea) regions.add(region);
        }
        return regions;
    }

    private static boolean differs(int a, int b) {
        for (int shift = 0; shift <= 24; shift += 8) {
            if (Math.abs(((a >>> shift) & 0xff) - ((b >>> shift) & 0xff)) > THRESHOLD) return true;
        }
        return false;
    }

    /** A base64 PNG of the given frame: the regions' pixels opaque white, the rest transparent. */
    private static String mask(List<Region> regions, int left, int top, int width, int height, int imageWidth) throws IOException {
        BufferedImage mask = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (Region region : regions) {
            for (int p : region.pixels) {
                mask.setRGB(p % imageWidth - left, p / imageWidth - top, 0xffffffff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(mask, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> parts(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delimiter = ("--" + contentType.substring(b + "boundary=".length()).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] content = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(name, content);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The image that [sessionId] holds for [userId], or null. */
    BufferedImage sessionImage(String sessionId, String userId) {
        return userId.equals(sessionUsers.get(sessionId)) ? sessionImages.get(sessionId) : null;
    }

    /** Opens a session of [userId] that holds [image]; its id. */
    String openSession(String userId, BufferedImage image) {
        String sessionId = UUID.randomUUID().toString();
        sessionUsers.put(sessionId, userId);
        sessionImages.put(sessionId, image);
        return sessionId;
    }

    /** Makes [image] the image of [sessionId] (an edit of it). */
    void replaceSessionImage(String sessionId, BufferedImage image) {
        sessionImages.put(sessionId, image);
        sessionFound.remove(sessionId);
    }

    /** What the last text or wire scan of [sessionId]'s image found, per pixel; null when none ran. */
    boolean[] scannedMask(String sessionId) {
        return sessionFound.get(sessionId);
    }

    /** Per pixel of [image]: whether it lies in one of the regions that a scan of it names [ids]. */
    static boolean[] objectMask(BufferedImage image, List<String> ids) {
        boolean[] mask = new boolean[image.getWidth() * image.getHeight()];
        List<Region> regions = regions(image);
        for (int i = 0; i < regions.size(); i++) {
            if (!ids.contains("mask_" + (i + 1))) continue;
            for (int p : regions.get(i).pixels) mask[p] = true;
        }
        return mask;
    }
}

