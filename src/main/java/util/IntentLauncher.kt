package util

import android.content.Context

/** Starts the edit-background screen's outside links from [context]. */
class IntentLauncher(val context: Context)
