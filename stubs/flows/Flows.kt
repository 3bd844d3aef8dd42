package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Stands in for kotlinx.coroutines' FlowKt as R8 left it: collect(flow, collector). */
object Flows {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun collect(flow: Flow<*>, collector: FlowCollector<*>) {
        (flow as Flow<Any?>).collect(collector as FlowCollector<Any?>)
    }
}
