package ads.webview;

import android.webkit.WebViewClient;

/** Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): the web view client of an ad web view that holds the MRAID script. */
public class DelegatingWebViewClient extends WebViewClient {
    public final MraidScriptHolder owner;

    public DelegatingWebViewClient(MraidScriptHolder owner, int kind) {
        this.owner = owner;
    }
}
