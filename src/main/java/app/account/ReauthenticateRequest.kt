package app.account

import android.app.Activity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Reauthenticates the user signed in to the "sign_in_firebase" app with [credential]: true once
 * it succeeds, false with no user or on a failure.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ReauthenticateRequest(
    credential: AuthCredential,
    activity: Activity,
    completion: Continuation<Boolean>?,
): suspend CoroutineScope.() -> Boolean = {
    val user = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser
    if (user == null) {
        false
    } else {
        try {
            user.reauthenticate(credential).await()
            true
        } catch (e: Exception) {
            false
        }
    }
}

/** Deletes the account of the user signed in to the "sign_in_firebase" app; null with no user. */
@Suppress("FunctionName")
fun FirebaseSignInJob(): suspend CoroutineScope.() -> Any? = {
    FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser?.delete()?.await()
}
