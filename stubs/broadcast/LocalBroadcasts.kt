package broadcast

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Stands in for AndroidX's local broadcast manager lookup as R8 merged it: the manager of a context. */
object LocalBroadcasts {
    @JvmStatic
    fun getInstance(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
}
