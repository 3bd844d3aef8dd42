package ads.webview;

import android.content.Context;

/** Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): the SDK's own internal web view, which answers no module message. */
public class InternalWebView extends MraidWebView {
    public InternalWebView(Context context) {
        super(context);
    }
}
