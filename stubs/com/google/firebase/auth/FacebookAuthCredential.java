// Stands in for Firebase Authentication's Facebook credential: a the access token (firebase-auth is not served).
package com.google.firebase.auth;

public class FacebookAuthCredential extends AuthCredential {
    public final String a;

    public FacebookAuthCredential(String a) {
        this.a = a;
    }
}
