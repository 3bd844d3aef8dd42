// Stands in for the backend's download of enhanced videos (IxveLioApi.fetchRaw): it serves the
// file <id>.mp4 of its video folder as it is, byte for byte, and 404 for an id it doesn't hold.
package app.auth;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class VideoRoutes {
    private static final String PREFIX = "/api/videos/v1/";
    /** The videos this backend holds, one file <id>.mp4 each. */
    public static final File directory = new File(System.getProperty("java.io.tmpdir"), "ixvelio-videos");

    private VideoRoutes() {
    }

    static boolean handle(HttpExchange exchange, String path) throws IOException {
        if (!path.startsWith(PREFIX) || !"GET".equals(exchange.getRequestMethod())) return false;
        String id = path.substring(PREFIX.length());
        File video = new File(directory, id + ".mp4");
        if (!id.matches("[A-Za-z0-9_-]+") || !video.isFile()) {
            IxveLioApiServer.send(exchange, 404, IxveLioApiServer.message("no video " + id));
        } else {
            IxveLioApiServer.send(exchange, 200, "video/mp4", Files.readAllBytes(video.toPath()));
        }
        return true;
    }
}
