package app.editor.util;

import ads.webview.JsonMap;

import org.json.JSONArray;
import org.json.JSONException;

/** Stands in for the JSON helpers of an ad SDK's web view bridge (a library internal that R8 merged into the project). */
public final class JsonArrayUtils {
    public static void putBoolean(JsonMap map, String key, boolean value) {
        try {
            synchronized (map.json) {
                map.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putInt(int value, JsonMap map, String key) {
        try {
            synchronized (map.json) {
                map.json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String[] toStringArray(JSONArray array) throws JSONException {
        String[] strings = new String[array.length()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = array.getString(i);
        }
        return strings;
    }
}
