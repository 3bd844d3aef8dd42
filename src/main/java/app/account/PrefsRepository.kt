package app.account

import android.content.Context
import platform.PreferenceStore

/** The app's settings over its key-value store. */
class PrefsRepository(val context: Context, val store: PreferenceStore)
