package ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [source] with each value mapped as [kind] says. Kind 4 (EditBackgroundObserver) passes on the
 * values that are Ints and null for any other.
 */
class MappedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        when (kind) {
            4 -> source.collect { collector.emit(it as? Int) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
