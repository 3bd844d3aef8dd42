package extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [source] with the values [kind] lets through. Kind 0 (ConfigLoader) drops the nulls. */
class FilteredFlow(private val source: Flow<Int?>, private val kind: Int) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        when (kind) {
            0 -> source.collect { if (it != null) collector.emit(it) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
