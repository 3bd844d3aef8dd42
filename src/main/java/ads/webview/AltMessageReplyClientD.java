/*
 * On a PageWebClient base, finishing a page either answers the owner's message or starts a list
 * task. Kind 0 answers with success and the module id after the base handler, but not for
 * InternalWebView owners. Any other kind executes ListBuilder code 28 ahead of the base handler.
 */
package ads.webview;

import android.webkit.WebView;

import app.editor.util.JsonArrayUtils;

public class AltMessageReplyClientD extends PageWebClient {

    public final int kind;
    public final MraidController owner;

    public AltMessageReplyClientD(MraidController owner, int kind) {
        super(owner);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView webView, String webViewURL) {
        switch (kind) {
            case 0: {
                super.onPageFinished(webView, webViewURL);
                // The owner must be a ModuleWebView for kind 0, or this throws.
                ModuleWebView owner = (ModuleWebView) this.owner;
                if (!(owner instanceof InternalWebView)) {
                    JsonMap infoUpdate = new JsonMap();
                    JsonArrayUtils.putBoolean(infoUpdate, "success", true);
                    JsonArrayUtils.putInt(owner.getModuleId(), infoUpdate, "id");
                    final Message message = owner.getMessage();
                    // A null message means there is nothing to reply to.
                    if (message != null) {
                        message.createReply(infoUpdate).send();
                    }
                }
                return;
            }
            default:
                // Non-zero kinds need an MraidWebView owner, or this cast fails.
                new tasks.ListBuilder((MraidWebView)this.owner, 28).execute();
                super.onPageFinished(webView, webViewURL);
                return;
        }
    }
}
