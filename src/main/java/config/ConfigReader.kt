package config

import app.account.AppConfigProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads the remote config value of [key] as JSON of this class; null when the value is missing
 * or unreadable.
 */
fun <T> Class<T>.readConfig(key: String): T? =
    try {
        AppConfigProvider.gson.fromJson(FirebaseRemoteConfig.getInstance().getString(key), this)
    } catch (e: Exception) {
        null
    }
