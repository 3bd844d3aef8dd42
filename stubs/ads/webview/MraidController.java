package ads.webview;

import android.content.Context;

/** Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): an MRAID ad web view, ready once its page has loaded. */
public class MraidController extends MraidScriptHolder {
    public boolean isReady;

    public MraidController(Context context) {
        super(context);
    }
}
