// Stands in for Firebase Authentication (com.google.firebase:firebase-auth), which the Maven
// registry does not serve. One instance per FirebaseApp; no user is signed in, since no code in
// the build signs one in.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** Told of the signed-in state when it is added, as Firebase does on registration. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listener.onAuthStateChanged(this);
    }
}
