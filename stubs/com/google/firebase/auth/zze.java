// Stands in for Firebase Authentication's default OAuth credential: a the provider, b the id token, c the access token, d a stored request, e the nonce, f the secret, g the pending token (firebase-auth is not served).
package com.google.firebase.auth;

public class zze extends AuthCredential {
    public final String a;
    public final String b;
    public final String c;
    public final com.google.android.gms.internal.firebase_auth_api.zzaev d;
    public final String e;
    public final String f;
    public final String g;

    public zze(String a, String b, String c, com.google.android.gms.internal.firebase_auth_api.zzaev d, String e, String f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
