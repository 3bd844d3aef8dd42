package ads.webview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): a JSON object of a bridge message. */
public class JsonMap {
    public final JSONObject json;

    public JsonMap() {
        this.json = new JSONObject();
    }

    public String getString(String key) throws JSONException {
        synchronized (json) {
            return json.getString(key);
        }
    }

    public JSONArray getArray(String key) throws JSONException {
        synchronized (json) {
            return json.getJSONArray(key);
        }
    }


    /** The object under key as a map; a fresh empty map when there is none. */
    public JsonMap optMap(String key) {
        synchronized (json) {
            JSONObject inner = json.optJSONObject(key);
            return inner != null ? new JsonMap(inner) : new JsonMap();
        }
    }

    private JsonMap(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        synchronized (json) {
            return json.toString();
        }
    }
}
