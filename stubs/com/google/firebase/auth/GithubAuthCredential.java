// Stands in for Firebase Authentication's GitHub credential: a the access token (firebase-auth is not served).
package com.google.firebase.auth;

public class GithubAuthCredential extends AuthCredential {
    public final String a;

    public GithubAuthCredential(String a) {
        this.a = a;
    }
}
