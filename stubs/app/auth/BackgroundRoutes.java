// Stands in for the backend's AI background route of IxveLioApi (part of IxveLioApiServer). A
// background is a top-to-bottom gradient whose hue comes from the style's hash, mixed with the
// average colour of the uploaded object (of its pixels that the mask keeps, when one is sent).
package app.auth;

import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import javax.imageio.ImageIO;

final class BackgroundRoutes {
    private BackgroundRoutes() {
    }

    static boolean handle(HttpExchange exchange, String path, Map<String, String> params, byte[] body) throws IOException {
        if (!path.equals("/api/backgrounds/v1/generate")) {
            return false;
        }
        Map<String, byte[]> parts = ScanRoutes.parts(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        byte[] upload = parts.get("image");
        BufferedImage object = upload == null ? null : ImageIO.read(new ByteArrayInputStream(upload));
        byte[] maskUpload = parts.get("mask");
        BufferedImage mask = maskUpload == null ? null : ImageIO.read(new ByteArrayInputStream(maskUpload));
        String style = params.get("style");
        int width;
        int height;
        try {
            width = Integer.parseInt(params.getOrDefault("width", ""));
            height = Integer.parseInt(params.getOrDefault("height", ""));
        } catch (NumberFormatException e) {
            width = 0;
            height = 0;
        }
        if (object == null || style == null || width <= 0 || height <= 0 || width > 8192 || height > 8192) {
            IxveLioApiServer.send(exchange, 400, IxveLioApiServer.message("image, style, width and height are required"));
            return true;
        }
        float[] average = average(object, mask);
        float hue = Math.floorMod(style.hashCode(), 360) / 360f;
        Color top = mix(Color.getHSBColor(hue, 0.45f, 0.95f), average);
        Color bottom = mix(Color.getHSBColor(hue, 0.6f, 0.45f), average);
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            float t = height == 1 ? 0f : (float) y / (height - 1);
            int rgb = new Color(
                    Math.round(top.getRed() + (bottom.getRed() - top.getRed()) * t),
                    Math.round(top.getGreen() + (bottom.getGreen() - top.getGreen()) * t),
                    Math.round(top.getBlue() + (bottom.getBlue() - top.getBlue()) * t)).getRGB();
            for (int x = 0; x < width; x++) {
                result.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(result, "png", png);
        IxveLioApiServer.send(exchange, 200, "image/png", png.toByteArray());
        return true;
    }

    /** The average red, green and blue (0-255) of the object's pixels that the mask keeps. */
    private static float[] average(BufferedImage object, BufferedImage mask) {
        double r = 0, g = 0, b = 0;
        long count = 0;
        for (int y = 0; y < object.getHeight(); y++) {
            for (int x = 0; x < object.getWidth(); x++) {
                int argb = object.getRGB(x, y);
                boolean kept = mask == null
                        ? (argb >>> 24) > 0
                        : x < mask.getWidth() && y < mask.getHeight() && (mask.getRGB(x, y) & 0xff) > 127;
                if (kept) {
                    r += (argb >> 16) & 0xff;
                    g += (argb >> 8) & 0xff;
                    b += argb & 0xff;
                    count++;
                }
            }
        }
        if (count == 0) {
            return new float[] {128f, 128f, 128f};
        }
        return new float[] {(float) (r / count), (float) (g / count), (float) (b / count)};
    }

    /** Three parts [base] to one part the object's average colour. */
    private static Color mix(Color base, float[] average) {
        return new Color(
                Math.round(base.getRed() * 0.75f + average[0] * 0.25f),
                Math.round(base.getGreen() * 0.75f + average[1] * 0.25f),
                Math.round(base.getBlue() * 0.75f + average[2] * 0.25f));
    }
}
