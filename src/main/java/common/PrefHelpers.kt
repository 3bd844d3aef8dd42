package common

import ixvelio.app.remove.IxveLioApplication
import app.util.getIntPref as readIntPref
import app.util.isFeatureEnabled as featureEnabled
import app.util.setIntPref as writeIntPref

/** The int stored under [key] in the app's preferences; 0 when none. */
fun getIntPref(application: IxveLioApplication, key: String): Int = readIntPref(application, key)

/** Stores [value] under [key] in the app's preferences. */
fun putIntPref(application: IxveLioApplication, key: String, value: Int) = writeIntPref(application, key, value)

/** Whether the premium features are unlocked. */
fun isFeatureEnabled(): Boolean = featureEnabled()

fun Boolean?.orFalse(): Boolean = this ?: false
