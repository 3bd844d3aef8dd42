package ads.webview;

import android.content.Context;

/** Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): a web view of one ad module, with the message that asked for it. */
public class ModuleWebView extends MraidController {
    public int moduleId;
    public Message message;

    public ModuleWebView(Context context) {
        super(context);
    }

    public int getModuleId() {
        return moduleId;
    }

    public Message getMessage() {
        return message;
    }
}
