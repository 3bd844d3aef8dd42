package ads.webview;

import android.webkit.WebViewClient;

/** Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): a web view client of an ad web view (the page events go to WebViewClient). */
public class FramedStream extends WebViewClient {
    public final MraidController owner;

    public FramedStream(MraidController owner, int kind) {
        this.owner = owner;
    }
}
