package ads.webview;

import android.content.Context;

/** Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): the module web view that shows an MRAID ad. */
public class MraidWebView extends ModuleWebView {
    public MraidWebView(Context context) {
        super(context);
    }
}
