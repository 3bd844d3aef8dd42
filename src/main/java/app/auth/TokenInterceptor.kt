package app.auth

import util.ContextHolder
import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Attaches the access, integrity, purchase and Firebase headers before each request goes out.
 */
class TokenInterceptor(
    private val repository: ImageCommand, private val application: Application
) : Interceptor {

    /**
     * Only URLs that begin with the base_api_url resource get token headers. Requests to any other
     * host pass through without them.
     */
    fun Request.isTokenRefreshUrl(): Boolean {
        val url = this.url.toUrl().toString()
        val tokenRefreshUrl = application.getString(R.string.base_api_url)
        return url.startsWith(tokenRefreshUrl)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
        //check access token header
        val token = request.header("Authorization")
        // A header already on the request is kept as sent, such as the retry built by the
        // authenticator.
        if (token.isNullOrEmpty()) {
            //if current request not token refresh url -> do nothing
            if (request.isTokenRefreshUrl()) {
                //check if current token expired -> call api refresh token
                val isTokenExpired = (IxveLioApplication.getGlobalLong(
                    ContextHolder.context, "ACCESS_TOKEN_EXPIRED_AT"
                ) - Calendar.getInstance().timeInMillis) < 60 * 1000
                //check if need to refresh token
                if (isTokenExpired) {
                    // The check is true up to one minute early. For example, with an expiry of 100
                    // 000 and now at 50 000, the gap of 50 000 is under 60 000, so a refresh runs.
                    val response = repository.refreshToken()
                    // If the refresh fails, the original request goes out at once, without the
                    // integrity, purchase and Firebase headers added below.
                    if (response != null) {
                        newRequest.header(
                            "Authorization", "Bearer ${response.access_token}"
                        )
                        //save token = refresh api
                        IxveLioApplication.setGlobalString(
                            ContextHolder.context, "ACCESS_TOKEN", response.access_token
                        )
                        //save time expired
                        IxveLioApplication.setGlobalLong(
                            ContextHolder.context,
                            "ACCESS_TOKEN_EXPIRED_AT",
                            response.access_token_expired_at
                        )
                    } else {
                        //nếu k refresh được thì cho tiếp tục gọi api k cần token
                        return chain.proceed(request)
                    }
                } else {
                    //chưa hết hạn -> add header cũ
                    val tokenSaved =
                        IxveLioApplication.getGlobalString(ContextHolder.context, "ACCESS_TOKEN")
                            ?: ""
                    newRequest.header(
                        "Authorization", "Bearer $tokenSaved"
                    )
                }
            }
        }
        val tokenIntegrity = request.header("X-INTEGRITY-TOKEN")
        if (tokenIntegrity.isNullOrEmpty()) {
            //if current request not token refresh url -> do nothing
            if (request.isTokenRefreshUrl()) {
                //check if current token expired -> call api refresh token
                val isTokenExpired = (IxveLioApplication.getGlobalLong(
                    ContextHolder.context,
                    "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT"
                ) - Calendar.getInstance().timeInMillis) < 60 * 1000
                //check if need to refresh token
                if (isTokenExpired) {
                    // runBlocking makes this interceptor thread wait for the suspend refresh.
                    val deferredResult = runBlocking {
                        refreshIntegrityToken(repository)
                    }
                    // Unlike the access token, a failed integrity refresh does not stop the call.
                    // The request continues without X-INTEGRITY-TOKEN.
                    if (deferredResult != null) {
                        newRequest.header(
                            "X-INTEGRITY-TOKEN", "Bearer ${deferredResult.access_token}"
                        )
                        //save token = refresh api
                        IxveLioApplication.setGlobalString(
                            ContextHolder.context,
                            "INTEGRITY_ACCESS_TOKEN",
                            deferredResult.access_token
                        )
                        //save time expired
                        IxveLioApplication.setGlobalLong(
                            ContextHolder.context,
                            "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT",
                            deferredResult.access_token_expired_at
                        )
                    }
                } else {
                    //chưa hết hạn -> add header cũ
                    val tokenSaved =
                        IxveLioApplication.getGlobalString(ContextHolder.context, "INTEGRITY_ACCESS_TOKEN")
                            ?: ""
                    newRequest.header(
                        "X-INTEGRITY-TOKEN", "Bearer $tokenSaved"
                    )
                }
            }
        }

        run {
            val purchaseToken =
                IxveLioApplication.getGlobalString(ContextHolder.context, "PURCHASE_TOKEN")

            // This header is set on every request, and its value is empty when no purchase token
            // is stored.
            newRequest.header(
                "X-PURCHASE-TOKEN", purchaseToken ?: ""
            )
        }

        (run {
            //check if user login firebase
            val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
            // The header is sent only while a user is signed in to the app named
            // "sign_in_firebase". Its value comes from storage, not from that user.
            if (auth.currentUser != null) {
                val firebaseToken =
                    IxveLioApplication.getGlobalString(ContextHolder.context, "FIREBASE_JWT_TOKEN")
                newRequest.header("X-FIREBASE-TOKEN", firebaseToken ?: "")
            }
        })
        // header() replaces any earlier value with the same name instead of adding a second one.
        return chain.proceed(newRequest.build())
    }
}
