/*
 * Wraps the remote account API and Firebase auth, and copies a user's subscription state into
 * local preferences. fetchUserInfo and fetchUpdatePaymentUrl turn API errors into null.
 * syncSubscription takes a fetched UserInfo and a Firebase token and writes flags, IDs and expiry
 * dates. Expiry checks use getCurrentTime, which prefers TimeStore's time over the device clock.
 * Deletion runs only after a successful reauthentication, each step capped at 30 seconds, and
 * signOut clears the active flag, expiry date and stored token.
 */
package app.account

import android.app.Activity
import androidx.datastore.preferences.core.edit
import app.auth.IxveLioApi
import app.auth.safeApiCall
import app.core.AppContextProvider
import app.editor.editorDataStore
import app.time.TimeStore
import app.util.APPSUMO_ACTIVE_SUBSCRIPTION_KEY
import app.util.setActiveSubscriptionSuspend
import app.util.setBooleanPref
import app.util.setFirebaseJwtToken
import app.util.setStringPref
import app.util.setSubscribeExpireDate
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.UserInfo
import java.util.concurrent.TimeUnit

class AccountRepository(
    private val remote: IxveLioApi,
    private val timeStore: TimeStore
) {

    fun getCurrentTime(): Long {
        val time = timeStore.getTime()

        // No cached time yet: refresh the source once and fall back to the device clock
        return if (time == null) {
            timeStore.source.refresh()
            timeStore.getTime() ?: System.currentTimeMillis()
        } else time
    }

    /**
     * Every CustomResult.Error collapses to null, so callers cannot tell a failed request from a
     * response without a URL.
     */
    suspend fun fetchUpdatePaymentUrl(subscriptionId: String): String? =
        safeApiCall {
            remote.fetchUpdatePaymentUrl(subscriptionId)
        }.let { updatePaymentUrlResponse ->
            when (updatePaymentUrlResponse) {
                is CustomResult.Success -> updatePaymentUrlResponse.data.updateUrl
                is CustomResult.Error -> {
                    null
                }
            }
        }

    /**
     * Returns null both on an error and when the response has no userData.
     */
    suspend fun fetchUserInfo(device: String): UserInfo? =
        safeApiCall {
            remote.getUserInfo(device)
        }.let { customResult ->
            when (customResult) {
                is CustomResult.Success -> customResult.data.userData?.user
                is CustomResult.Error -> {
                    null
                }
            }
        }

    suspend fun syncSubscription(user: UserInfo, firebaseToken: String) {
        setFirebaseJwtToken(firebaseToken)
        // Expiry arrives in seconds and is converted to milliseconds before the comparison, so 100
        // becomes 100,000. A missing subscriber or expiry gives false, through the 0L fallback or
        // the == true check.
        val isWebSubscribed = user.subscriber?.let { sub ->
            val expire = sub.expireDate?.toLong()?.let(TimeUnit.SECONDS::toMillis) ?: 0L
            expire > getCurrentTime()
        } == true
        val isAppSubscribed = user.subscriberV2?.let { sub ->
            val expire = sub.expiresDate?.toLong()?.let(TimeUnit.SECONDS::toMillis) ?: 0L
            // An app subscription also needs a package other than "free" to count.
            expire > getCurrentTime() && sub.subPackage != "free"
        } == true
        // Either source marks the user active, but the AppSumo flag and IS_PRICING_PLAN_V2 depend
        // on the app subscription alone.
        setActiveSubscriptionSuspend(isWebSubscribed || isAppSubscribed)
        AppContextProvider.getContext().editorDataStore.edit { it[APPSUMO_ACTIVE_SUBSCRIPTION_KEY] = isAppSubscribed && user.subscriberV2?.isFromAppsumo == true }
        setStringPref(AppContextProvider.getContext(), "USER_ID", user.userId.orEmpty())
        setBooleanPref(AppContextProvider.getContext(), "IS_PRICING_PLAN_V2", value = isAppSubscribed)

        // The web subscription takes precedence, so when both are active the app subscription's
        // expiry and ID are not stored. When neither is active, only the subscription ID is
        // cleared, and the payment URL and expiry date keep their old values.
        if (isWebSubscribed) {
            setStringPref(AppContextProvider.getContext(), "UPDATE_PAYMENT_URL", user.subscriber?.updateUrl.orEmpty())
            setStringPref(AppContextProvider.getContext(), "WEB_SUBSCRIPTION_ID", user.subscriber?.subscriptionId.orEmpty())
            setSubscribeExpireDate(user.subscriber?.expireDate?.toLong()?.let(TimeUnit.SECONDS::toMillis) ?: 0L)
        }
        else if (!isAppSubscribed) {
            setStringPref(AppContextProvider.getContext(), "WEB_SUBSCRIPTION_ID", "")
        }
        else if (isAppSubscribed) {
            // AppSumo purchases point the payment URL at a fixed account page. Other app
            // subscriptions leave the stored URL unchanged.
            if (user.subscriberV2?.isFromAppsumo == true) {
                setStringPref(AppContextProvider.getContext(), "UPDATE_PAYMENT_URL", "https://appsumo.com/account/products/")
            }
            setSubscribeExpireDate(user.subscriberV2?.expiresDate?.toLong()?.let(TimeUnit.SECONDS::toMillis) ?: 0L)
            setStringPref(AppContextProvider.getContext(), "WEB_SUBSCRIPTION_ID", user.subscriberV2?.subscriptionId.orEmpty())
        }
    }

    suspend fun reauthenticate(activity: Activity, credential: AuthCredential): Boolean {
        // withTimeoutOrNull gives null after 30 seconds, and the elvis turns that timeout into
        // false.
        return withTimeoutOrNull(timeMillis = 30_000L,
            block = ReauthenticateRequest(credential, activity, null)
        ) ?:false
    }

    suspend fun deleteAccount(): Any? {
        // A timeout returns null, the same value reauthenticateAndDelete returns when it skips
        // deletion.
        return withTimeoutOrNull(timeMillis = 30_000L,
            block = FirebaseSignInJob()
        )
    }

    suspend fun reauthenticateAndDelete(activity: Activity, credential: AuthCredential): Any? {
        val reAuthSuccess = reauthenticate(activity, credential)
        return if (reAuthSuccess) {
            deleteAccount()
        } else null
    }

    suspend fun signOut() {
        // Signs out of the same named Firebase app that getToken reads, then resets the local
        // subscription state.
        val auth = com.google.firebase.auth.FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        auth.signOut()
        setActiveSubscriptionSuspend(isActive = false)
        setSubscribeExpireDate(0L)
        setFirebaseJwtToken("")
    }

    /** The signed-in user's Firebase ID token; null when no user is signed in. */
    suspend fun getToken(): String? =
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser?.getIdToken(false)?.await()?.token

    /** A sign-out elsewhere drops the stored token. */
    fun onAuthStateChanged(auth: FirebaseAuth) {
        if (auth.currentUser == null) setFirebaseJwtToken("")
    }
}
