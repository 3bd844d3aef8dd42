package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import target.DeferredPickerTarget
import target.PickerTarget

/**
 * The picker targets for the changes of [source]. Kind 1 (ObserveCoroutine) makes each change a
 * deferred target, set up once the picker may go on.
 */
class TargetFlow(private val source: Flow<*>, private val kind: Int) : Flow<PickerTarget> {
    override suspend fun collect(collector: FlowCollector<PickerTarget>) {
        when (kind) {
            1 -> source.collect { collector.emit(DeferredPickerTarget) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
