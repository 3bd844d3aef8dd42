package prefs

import app.util.setBooleanPref
import ixvelio.app.remove.IxveLioApplication

/** Stores [value] under [key] in the app's preferences. */
fun putBoolean(app: IxveLioApplication, key: String, value: Boolean) = setBooleanPref(app, key, value)

/** The app, whose preferences the pref helpers read and write. */
fun appPreferences(): IxveLioApplication = IxveLioApplication.instance
