/*
 * Obtains a Play Integrity standard token in two suspended steps: it prepares a
 * StandardIntegrityTokenProvider, then asks that provider for a token bound to a request hash
 * built from the package name, a fixed version string and the current time. Each Task callback is
 * bridged into a coroutine with suspendCancellableCoroutine. If preparing the provider fails, the
 * method returns an empty string. If the token request itself fails, the exception is thrown to
 * the caller.
 */
package app.auth

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import integrity.NonceBuilder
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class IntegrityTokenFetcher(private val context: Context) {
    suspend fun fetchIntegrityToken(): String {
        // Typed as Any? so that ResumeOnFailure can resume with null. The result is then cast back
        // to the provider type, and a null ends the call with an empty string.
        val integrityTokenProvider = suspendCancellableCoroutine<Any?> { continuation ->
            val integrityManager = IntegrityManagerFactory.createStandard(context)

            integrityManager
                .prepareIntegrityToken(
                    PrepareIntegrityTokenRequest.builder()
                        // Google Cloud project number placeholder
                        .setCloudProjectNumber(0L)
                        .build()
                )
                .addOnSuccessListener(IntegrityProviderCallback(continuation)::onSuccess)
                .addOnFailureListener(ResumeOnFailure(continuation))
        } as StandardIntegrityTokenProvider? ?: return ""

        return suspendCancellableCoroutine { continuation ->
            val nonce = NonceBuilder().apply {
                addString("package_name", context.packageName)
                addString("version", "7.5.0")
                addTimestamp(System.currentTimeMillis())
            }.toString()

            // Flag 0 is Base64.DEFAULT. This Base64 text, not the raw nonce, is the request hash
            // sent with the token request.
            val encodedNonce: String =
                android.util.Base64.encodeToString(nonce.toByteArray(Charsets.UTF_8), 0)
            val log = Timber.Forest
            log.tag("LogService")
            log.d(encodedNonce)

            val integrityTokenResponse: Task<StandardIntegrityToken> =
                integrityTokenProvider.request(
                    StandardIntegrityTokenRequest.builder()
                        .setRequestHash(encodedNonce)
                        .build()
                )
            integrityTokenResponse
                .addOnSuccessListener(IntegrityTokenCallback(continuation)::onSuccess)
                .addOnFailureListener(continuation::resumeWithException)
        }
    }

}
