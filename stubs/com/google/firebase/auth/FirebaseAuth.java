// Stands in for Firebase Authentication (com.google.firebase:firebase-auth), which the Maven
// registry does not serve. One instance per FirebaseApp. Email-link sign-in: a link sent to an
// email is recorded here (no mail is sent) and, opened once, signs that email in.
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

    /** email -> the sign-in link last sent to it and not yet used. */
    private final Map<String, String> sentLinks = new HashMap<>();

    /** Records a new sign-in link for [email] at the settings' url; no mail is sent. */
    public com.google.android.gms.tasks.Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        String code = java.util.UUID.randomUUID().toString();
        sentLinks.put(email, android.net.Uri.parse(settings.getUrl()).buildUpon().appendQueryParameter("oobCode", code).build().toString());
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    /** The sign-in link last sent to [email] and not yet used, as its mailbox would hold it; null if none. */
    public String getLinkSentTo(String email) {
        return sentLinks.get(email);
    }

    /** The link sent to [email] signs it in, once; any other link is refused. */
    public com.google.android.gms.tasks.Task<AuthResult> signInWithEmailLink(String email, String emailLink) {
        if (email == null || emailLink == null || !emailLink.equals(sentLinks.get(email))) {
            return com.google.android.gms.tasks.Tasks.forException(
                    new IllegalArgumentException("The email link is not valid: " + emailLink));
        }
        sentLinks.remove(email);
        EmailUser user = new EmailUser(email);
        currentUser = user;
        return com.google.android.gms.tasks.Tasks.forResult(() -> user);
    }

    /** A user signed in by an email link; its ID token names its own id and email. */
    final class EmailUser extends FirebaseUser {
        private final String token;

        EmailUser(String email) {
            this.token = java.util.UUID.randomUUID() + ":" + email;
        }

        @Override
        public com.google.android.gms.tasks.Task<GetTokenResult> getIdToken(boolean forceRefresh) {
            return com.google.android.gms.tasks.Tasks.forResult(new GetTokenResult(token));
        }

        @Override
        public com.google.android.gms.tasks.Task<Void> reauthenticate(AuthCredential credential) {
            return com.google.android.gms.tasks.Tasks.forException(new UnsupportedOperationException("An email-link user reauthenticates by a new link"));
        }

        @Override
        public com.google.android.gms.tasks.Task<Void> delete() {
            if (currentUser == this) currentUser = null;
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }
    }
}
