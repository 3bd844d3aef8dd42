package ads.webview;

/**
 * Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): a message between the app and an ad module. The ad modules are not here,
 * so a sent message reaches none.
 */
public class Message {
    public final JsonMap data;

    public Message(JsonMap data) {
        this.data = data;
    }

    public Message createReply(JsonMap reply) {
        return new Message(reply);
    }

    public void send() {
    }
}
