// Stands in for Firebase Authentication's signed-in user (com.google.firebase:firebase-auth),
// which the Maven registry does not serve.
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract com.google.android.gms.tasks.Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract com.google.android.gms.tasks.Task<Void> reauthenticate(AuthCredential credential);

    public abstract com.google.android.gms.tasks.Task<Void> delete();
}
