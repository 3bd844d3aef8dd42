/*
 * Page-finished handler on a FramedStream base that switches on kind. Kind 0 lets the base finish
 * first. It then replies to the owner's message with success true and the owner's module id,
 * unless the owner is an InternalWebView or has no message. Other kinds run a ListBuilder task
 * with code 28, then the base handler.
 */
package ads.webview;

import android.webkit.WebView;

import app.editor.util.JsonArrayUtils;

public class MessageReplyClient extends FramedStream {

    public final int kind;
    /**
     * Kept under its own name for the casts below.
     */
    public final MraidController owner2;

    public MessageReplyClient(MraidController owner, int kind) {
        super(owner, 1);
        this.kind = kind;
        this.owner2 = owner;
    }

    @Override
    public void onPageFinished(WebView webView, String webViewURL) {
        switch (kind) {
            case 0: {
                super.onPageFinished(webView, webViewURL);
                // Throws ClassCastException unless a kind-0 owner is a ModuleWebView.
                ModuleWebView owner = (ModuleWebView) this.owner2;
                if (!(owner instanceof InternalWebView)) {
                    JsonMap infoUpdate = new JsonMap();
                    JsonArrayUtils.putBoolean(infoUpdate, "success", true);
                    JsonArrayUtils.putInt(owner.getModuleId(), infoUpdate, "id");
                    final Message message = owner.getMessage();
                    if (message != null) {
                        message.createReply(infoUpdate).send();
                    }
                }
                return;
            }
            default:
                // Non-zero kinds need an MraidWebView owner. The task starts before super runs.
                new tasks.ListBuilder((MraidWebView)this.owner2, 28).execute();
                super.onPageFinished(webView, webViewURL);
                return;
        }
    }
}
