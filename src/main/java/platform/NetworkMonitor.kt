package platform

import android.app.Application

/** The app's watch over the device's network, kept as one instance in the Koin graph. */
class NetworkMonitor(val application: Application)
