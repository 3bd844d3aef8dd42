// Stands in for Firebase Authentication's Twitter credential: a the token, b the secret (firebase-auth is not served).
package com.google.firebase.auth;

public class TwitterAuthCredential extends AuthCredential {
    public final String a;
    public final String b;

    public TwitterAuthCredential(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
