package R3

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/**
 * Stands in for Room's CoroutinesRoom.execute as R8 named it (R3.g_2.b): runs the query callable and
 * returns its result to the suspended caller.
 */
object g_2 {
    @JvmStatic
    fun b(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>, continuation: Continuation<*>): Any? {
        signal.throwIfCanceled()
        return callable.call()
    }
}
