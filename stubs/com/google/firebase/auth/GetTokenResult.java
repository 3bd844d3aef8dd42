// Stands in for Firebase Authentication's ID token result (com.google.firebase:firebase-auth),
// which the Maven registry does not serve.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
