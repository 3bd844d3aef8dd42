package app.editor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value of an editor state flow on to [collector]; [mode] names the screen part the
 * values go to (FlowMapper and FlowSource pick it by their kind). The values pass unchanged.
 */
class MappingCollector(private val collector: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }
}
