// Stands in for Firebase Remote Config's info (com.google.firebase:firebase-config): the time of
// the last successful fetch, -1 while none has happened.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {

    private final long fetchTimeMillis;

    FirebaseRemoteConfigInfo(long fetchTimeMillis) {
        this.fetchTimeMillis = fetchTimeMillis;
    }

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
