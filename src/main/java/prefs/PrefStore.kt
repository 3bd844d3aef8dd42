package prefs

import app.account.AppConfigProvider
import app.core.AppContextProvider
import app.util.getStringPref

/** Objects kept as JSON in the app's preferences. */
object PrefStore {
    /** The object of [type] stored under [key]; null when none is stored or it can't be read. */
    fun <T> getObject(type: Class<T>, key: String): T? {
        val json = getStringPref(AppContextProvider.get(), key) ?: return null
        return runCatching { AppConfigProvider.gson.fromJson(json, type) }.getOrNull()
    }
}
