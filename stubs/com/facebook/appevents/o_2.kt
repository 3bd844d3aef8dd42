package com.facebook.appevents

/** Stands in for the helpers that R8 merged under com.facebook.appevents.o_2: u reads a semantics value, null when unset. */
object o_2 {
    @JvmStatic
    fun u(config: R0.m_2.Config, key: Any): Any? = config.a.g(key)

    /** v: the app's preferences, whose e reads the string stored under a key (null when unset). */
    @JvmStatic
    fun v(): StringPrefs = StringPrefs

    object StringPrefs {
        fun e(key: String): String? = app.util.getStringPref(app.core.AppContextProvider.get(), key)
    }
}
