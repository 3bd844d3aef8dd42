package ads.webview;

/**
 * Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): the MRAID page handling of a controller. The ad module that takes MRAID
 * commands is not here, so a loaded page only makes the controller ready and every url is left to
 * the web view.
 */
public final class MraidHandler {
    public final MraidController controller;

    public MraidHandler(MraidController controller) {
        this.controller = controller;
    }

    public void handlePageFinished() {
        controller.isReady = true;
    }

    public boolean handleUrlLoading(String url) {
        return false;
    }
}
