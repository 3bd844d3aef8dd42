package util

import android.content.Context
import app.util.getBooleanPref
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.IxveLioApplication

/** A flag of the app's preferences; value when it was never set. */
fun getPrefBoolean(app: IxveLioApplication, key: String, value: Boolean): Boolean = getBooleanPref(app, key, value)

/** Whether the config hides the features that lead to Google Play, such as the rating prompt. */
fun hideSomeGoogleFeatures(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("HIDE_SOME_GOOGLE_FEATURES")

/** A short vibration, as a tap's feedback. */
fun Context.vibrate() = app.util.vibrate(this)
