// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which the Maven
// registry does not serve. It holds the app's in-app defaults: the keys the app reads, with the
// default value where the app declares one. Nothing is fetched, so every value is a default or,
// for an unknown key, a static one, and the fetch time is that of no fetch yet. The values that the
// app's code needs from its config server are read from the file of their key beside this one:
// the services list (SERVICES_CONFIG_V2: the app's built-in list and the templates service, less
// the service whose id the app hides, as only its opaque value is here, which no server would send),
// the premium plans (PREMIUM_PLANS: a subscription and a lifetime plan, whose details the billing
// stand-in answers) and the passport maker's templates (KEY_PASSPORT_MAKER_HOME_CONFIG).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new TreeMap<>();

    private FirebaseRemoteConfig() {
        defaults.put("ADS_CONFIG", "");
        defaults.put("AI_SUGGESTION_CONFIG", "");
        defaults.put("PREMIUM_PLANS", served("PREMIUM_PLANS"));
        defaults.put("SUBSCRIPTION_CONFIG", "");
        defaults.put("SERVICES_CONFIG_V2", served("SERVICES_CONFIG_V2"));
        defaults.put("KEY_SNAP_BG_EDITOR_CONFIG", "");
        defaults.put("SNAP_BG_HOME_CONFIG", "");
        defaults.put("KEY_SNAP_BG_EDITOR_INSERT_LAYER_CATEGORY", "");
        defaults.put("KEY_SNAP_BG_EDITOR_COLLECTION_CATEGORY", "");
        defaults.put("KEY_PASSPORT_MAKER_PREVIEW_CONFIG", "");
        defaults.put("KEY_PASSPORT_MAKER_HOME_CONFIG", served("KEY_PASSPORT_MAKER_HOME_CONFIG"));
        defaults.put("KEY_PASSPORT_MAKER_EDITOR_CONFIG", "");
    }

    /** The value the config server sends for [key], from its file beside this one; none when it can't be read. */
    private static String served(String key) {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/com/google/firebase/remoteconfig", key + ".json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = defaults.get(key);
        if (value != null) {
            return new FirebaseRemoteConfigValue(value, VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return TRUE_REGEX.matcher(getString(key)).matches();
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) {
            all.put(key, getValue(key));
        }
        return all;
    }

    /** Sets in-app defaults over those above, as the app's own defaults would. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        // No fetch has happened: the real API reports -1 until the first successful fetch.
        return new FirebaseRemoteConfigInfo(-1L);
    }

    /** Fetches and activates: with no server nothing is fetched, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
