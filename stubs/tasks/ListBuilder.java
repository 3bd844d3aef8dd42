package tasks;

import ads.webview.MraidWebView;

/**
 * Stands in for a task of an ad SDK's web view bridge (a library internal that R8 merged into the project), run for an MRAID web view whose page has loaded. The ad module
 * whose work it starts is not here, so it runs none.
 */
public final class ListBuilder {
    public final MraidWebView webView;
    public final int kind;

    public ListBuilder(MraidWebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    public void execute() {
    }
}
