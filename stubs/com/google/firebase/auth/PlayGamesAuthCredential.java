// Stands in for Firebase Authentication's Play Games credential: a the server auth code (firebase-auth is not served).
package com.google.firebase.auth;

public class PlayGamesAuthCredential extends AuthCredential {
    public final String a;

    public PlayGamesAuthCredential(String a) {
        this.a = a;
    }
}
