// Stands in for Firebase Remote Config's value (com.google.firebase:firebase-config): a value and
// the source it came from (FirebaseRemoteConfig.VALUE_SOURCE_*).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? "" : value;
    }

    public int getSource() {
        return source;
    }
}
