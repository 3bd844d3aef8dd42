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

    /** No mail can be sent from here, so the request fails. */
    public com.google.android.gms.tasks.Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        return com.google.android.gms.tasks.Tasks.forException(
                new UnsupportedOperationException("Email links can't be sent: Firebase Auth is not available"));
    }

    /** No link from here was ever sent, so none signs a user in. */
    public com.google.android.gms.tasks.Task<AuthResult> signInWithEmailLink(String email, String emailLink) {
        return com.google.android.gms.tasks.Tasks.forException(
                new IllegalArgumentException("The email link is not valid: " + emailLink));
    }
}
