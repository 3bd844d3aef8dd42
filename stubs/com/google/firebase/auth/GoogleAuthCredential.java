// Stands in for Firebase Authentication's Google credential: a the id token, b the access token (firebase-auth is not served).
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    public final String a;
    public final String b;

    public GoogleAuthCredential(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
