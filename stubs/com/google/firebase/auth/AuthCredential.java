// Stands in for Firebase Authentication's credential (com.google.firebase:firebase-auth), which
// the Maven registry does not serve.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
