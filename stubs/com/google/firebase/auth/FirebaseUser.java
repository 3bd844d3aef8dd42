// Stands in for Firebase Authentication's signed-in user (com.google.firebase:firebase-auth),
// which the Maven registry does not serve.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
