/*
 * Events are sent only while the API key is non-empty and settings are enabled. Otherwise
 * sendEvent buffers them in the shared pending list, up to 200. flush must be called once those
 * conditions hold to send and then empty the buffer.
 */
package ads.webview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import app.editor.util.EditorUtils;
import app.editor.util.JsonArrayUtils;

/**
 * Holds log events until an API key is set and sending is enabled,
 * then sends them as log event messages.
 */
public abstract class EventQueue {

    /**
     * A synchronized list shared by all callers. Iteration still needs the explicit lock taken in
     * flush.
     */
    public final static List<JsonMap> pending = Collections.synchronizedList(new ArrayList<JsonMap>());

    public static void flush() {
        Controller controller = EditorUtils.getAppInfo();
        // getClass() throws NullPointerException here when there is no controller.
        controller.getClass();
        if (!Controller.apiKey.equals("") && controller.settings.enabled) {
            // flush has just checked the same conditions, so each sendEvent call sends rather than
            // re-queues. Clearing under the same lock means nothing added mid-flush is lost.
            synchronized (pending) {
                Iterator<JsonMap> it = pending.iterator();
                while (it.hasNext()) {
                    sendEvent(it.next());
                }
                pending.clear();
            }
        }
    }

    public static void sendEvent(JsonMap data) {
        Controller controller = EditorUtils.getAppInfo();
        controller.getClass();

        if (!Controller.apiKey.equals("") && controller.settings.enabled) {
            JsonMap payload = data.getObject("payload");
            // Picks the API key field: a fixed literal when the flag is set, otherwise the
            // controller's key.
            if (InternalWebView.useFixedApiKey) {
                JsonArrayUtils.putString(payload, "api_key", "YOUR_API_KEY");
            } else {
                EditorUtils.getAppInfo().getClass();
                JsonArrayUtils.putString(payload, "api_key", Controller.apiKey);
            }
            try {
                // Removing and re-adding swaps the payload entry for the updated one. If this
                // throws, the trace is printed and the message is still sent.
                data.remove("payload");
                synchronized (data.json) {
                    data.json.put("payload", payload.json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new Message(1, data, "AdColony.log_event").send();
        } else {
            synchronized (pending) {
                // Caps the buffer at 200: the 201st and later events are dropped until a flush.
                if (200 > pending.size()) {
                    pending.add(data);
                }
            }
        }
    }
}
