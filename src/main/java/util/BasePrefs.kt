package util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Whether the config hides the features that lead to Google Play, such as the rating prompt. */
fun hideSomeGoogleFeatures(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("HIDE_SOME_GOOGLE_FEATURES")
