package app.account

import android.content.Context
import app.auth.IxveLioApi
import platform.NetworkMonitor

/** The video repository: the app's context and the backend that serves the enhanced videos. */
class Config(val context: Context, val api: IxveLioApi, val networkMonitor: NetworkMonitor)
