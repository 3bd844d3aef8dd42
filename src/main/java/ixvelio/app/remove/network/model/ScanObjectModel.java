package ixvelio.app.remove.network.model;

import java.io.File;

/**
 * What a scan sends: the session id of an image the backend already holds, or the preview image
 * file itself.
 */
public final class ScanObjectModel {
    private String sessionId;
    private File originalPreviewImage;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public File getOriginalPreviewImage() {
        return originalPreviewImage;
    }

    public void setOriginalPreviewImage(File originalPreviewImage) {
        this.originalPreviewImage = originalPreviewImage;
    }
}
