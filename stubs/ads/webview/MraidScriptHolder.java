package ads.webview;

import android.content.Context;
import android.webkit.WebView;

/** Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): the ad web view that holds the MRAID script it serves. */
public class MraidScriptHolder extends WebView {
    public String script = "";

    public MraidScriptHolder(Context context) {
        super(context);
    }
}
