package restyle

import android.content.Context
import android.os.SystemClock
import android.view.View

/** The effect drawn over the restyle preview while it changes; its [engine] times the effect. */
class RestyleEffectView(context: Context) : View(context) {
    val engine = EffectEngine()

    /** Times the effect from its last [reset]. */
    class EffectEngine {
        var startTime: Long = SystemClock.uptimeMillis()
            private set

        fun reset() {
            startTime = SystemClock.uptimeMillis()
        }
    }
}
