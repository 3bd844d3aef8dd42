// Stands in for Firebase Authentication's sign-in result (com.google.firebase:firebase-auth),
// which the Maven registry does not serve.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
