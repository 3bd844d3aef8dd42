package platform

import android.app.Application

/** The app's key-value store, kept as one instance in the Koin graph. */
class PreferenceStore(val application: Application)
