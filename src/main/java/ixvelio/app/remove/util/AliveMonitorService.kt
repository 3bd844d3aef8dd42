package ixvelio.app.remove.util

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Started from the splash while the first launch is not done; it runs unbound until the app's
 * task is removed, then stops itself.
 */
class AliveMonitorService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }
}
