package R3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stands in for Room's observed query flow (R8 name R3.d_2): emits the callable's result on collect
 * and again each time one of tables changes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class d_2(
    @JvmField val db: RoomDatabase,
    @JvmField val tables: Array<String>,
    @JvmField val callable: Callable<*>,
    @JvmField val signal: Any?,
) : AbstractFlow<Any?>() {
    override suspend fun collectSafely(collector: FlowCollector<Any?>) {
        val changes = Channel<Unit>(Channel.CONFLATED)
        val observer = object : InvalidationTracker.Observer(tables) {
            override fun onInvalidated(tables: Set<String>) {
                changes.trySend(Unit)
            }
        }
        changes.trySend(Unit)
        db.invalidationTracker.addObserver(observer)
        try {
            for (change in changes) {
                collector.emit(callable.call())
            }
        } finally {
            db.invalidationTracker.removeObserver(observer)
        }
    }
}
