/*
 * OkHttp authenticator that retries rejected requests with fresher access and integrity tokens
 * kept in the application's global store. Under a lock on the instance, it first checks whether
 * another call has already stored newer tokens, and if so it resends with them. Otherwise it gives
 * up on a request that is itself a retry. Failing that, it refreshes each token whose stored
 * expiry has passed (and the access token on any 401) before rebuilding the request.
 * TokenInterceptor reads and writes the same stored keys.
 */
package app.auth

import com.iab.omid.library.vungle.mkQ.bQBGvwRXjM
import motion.QXVm.Ljik
import kotlinx.coroutines.runBlocking
import ixvelio.app.remove.network.model.TokenInfo
import ixvelio.app.remove.IxveLioApplication
import util.ContextHolder
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(private val repository: ImageCommand) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Serializing concurrent authentications means only the first of several parallel 401s
        // refreshes. The others then find changed stored tokens in the check below and simply
        // resend.
        synchronized(this) {
            val body = response.request.header("Authorization")
                ?.removePrefix("Bearer")
                ?.trim()
            var requestAccessToken = body ?: ""

            val it = response.request.header("X-INTEGRITY-TOKEN")

            var requestIntegrityToken = it?.removePrefix(Ljik.zvumJY)?.trim() ?: ""
            val currentAccessToken = IxveLioApplication.getGlobalString(
                ContextHolder.context, "ACCESS_TOKEN"
            ) ?: ""

            val currentIntegrityAccessToken = IxveLioApplication.getGlobalString(
                ContextHolder.context, "INTEGRITY_ACCESS_TOKEN"
            ) ?: ""

            // If the token has been updated, repeat call request with new token

            if (currentAccessToken != requestAccessToken || currentIntegrityAccessToken != requestIntegrityToken) {
                // The headers on the failed request differ from the store, so the store already
                // holds newer tokens. Resending with them avoids a second refresh.
                val builder = response.request.newBuilder()
                builder.removeHeader("Authorization")
                builder.header(
                    bQBGvwRXjM.HpAENrI,
                    "Bearer $currentAccessToken"
                )

                builder.removeHeader("X-INTEGRITY-TOKEN")
                builder.header(
                    "X-INTEGRITY-TOKEN",
                    "Bearer $currentIntegrityAccessToken"
                )

                return builder.build()
            }

            // If call authenticate 2 -> 3,... times then stop fetching
            var count = 1

            var priorResponse = response.priorResponse

            // Counts the chain of earlier responses. A first 401 has no priorResponse and keeps
            // count at 1. A 401 on the resent request links back to the first, gives count 2, and
            // returns null so OkHttp stops retrying.
            while (priorResponse != null) {
                count++
                priorResponse = priorResponse.priorResponse
            }

            if (count > 1) {
                return null
            }

            val tokenCommand = repository
            // Uses the first non-null result of two getCurrentTimeStamp calls on the repository,
            // and the device clock only if both are null.
            val timeStamp =
                tokenCommand.getCurrentTimeStamp() ?: tokenCommand.getCurrentTimeStamp() ?: System.currentTimeMillis()
            var integrityGetAccessTokenReferreshResponse: TokenInfo? = null

            // The integrity token is refreshed only once its stored expiry has passed. The access
            // token is also refreshed when the server rejects it with a 401 before then.
            if (timeStamp >= IxveLioApplication.getGlobalLong(
                    ContextHolder.context, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT"
                )
            ) {
                // runBlocking holds this OkHttp thread, and the lock, until the integrity refresh
                // finishes. A null result leaves the stored token and expiry unchanged.
                integrityGetAccessTokenReferreshResponse = runBlocking {
                    refreshIntegrityToken(
                        repository
                    )
                }

                integrityGetAccessTokenReferreshResponse?.let {
                    IxveLioApplication.setGlobalString(
                        ContextHolder.context, "INTEGRITY_ACCESS_TOKEN", it.access_token
                    )

                    IxveLioApplication.setGlobalLong(
                        ContextHolder.context,
                        "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT",
                        it.access_token_expired_at
                    )
                }
            }

            var accessTokenReferreshResponse: TokenInfo? = null
            if (response.code == 401 || timeStamp >= IxveLioApplication.getGlobalLong(
                    ContextHolder.context, "ACCESS_TOKEN_EXPIRED_AT"
                )
            ) {
                accessTokenReferreshResponse = repository.refreshToken()
                if (accessTokenReferreshResponse != null) {
                    IxveLioApplication.setGlobalString(
                        ContextHolder.context,
                        "ACCESS_TOKEN",
                        accessTokenReferreshResponse.access_token
                    )

                    IxveLioApplication.setGlobalLong(
                        ContextHolder.context,
                        "ACCESS_TOKEN_EXPIRED_AT",
                        accessTokenReferreshResponse.access_token_expired_at
                    )
                }
            }

            // With no refresh, a copy of the original request is returned, so OkHttp sends it once
            // more. If that request fails again, the priorResponse count above returns null.
            return if (accessTokenReferreshResponse == null && integrityGetAccessTokenReferreshResponse == null) {
                response.request.newBuilder().build()
            } else {
                val builder = response.request.newBuilder()

                if (accessTokenReferreshResponse != null) {
                    builder.removeHeader("Authorization")
                    builder.header(
                        "Authorization",
                        "Bearer ${accessTokenReferreshResponse.access_token}"
                    )
                }

                if (integrityGetAccessTokenReferreshResponse != null) {
                    builder.removeHeader("X-INTEGRITY-TOKEN")
                    builder.header(
                        "X-INTEGRITY-TOKEN",
                        "Bearer ${integrityGetAccessTokenReferreshResponse.access_token}"
                    )
                }

                builder.build()

            }
        }
    }
}
