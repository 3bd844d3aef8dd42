// Stands in for Firebase Authentication's internal sign-in request (firebase-auth is not served):
// the provider credential's tokens as the sign-in call sends them.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzaev {
    public final String idToken;
    public final String accessToken;
    public final String providerId;
    public final String requestUri;
    public final String secret;
    public final String authCode;
    public final String tenantId;
    public final String nonce;
    public final String pendingToken;

    public zzaev(String idToken, String accessToken, String providerId, String requestUri, String secret,
            String authCode, String tenantId, String nonce, String pendingToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.requestUri = requestUri;
        this.secret = secret;
        this.authCode = authCode;
        this.tenantId = tenantId;
        this.nonce = nonce;
        this.pendingToken = pendingToken;
    }
}
