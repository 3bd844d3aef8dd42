package util

import android.content.Context
import app.core.AppContextProvider

/** The application context, for code that has none at hand. */
object ContextHolder {
    val context: Context
        get() = AppContextProvider.getContext()
}
