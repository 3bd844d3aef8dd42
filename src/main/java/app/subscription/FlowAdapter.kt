/*
 * Wraps an upstream flow and collects it through a FlowCollectorAdapter whose mode number and
 * argument depend on kind. The suppression lets this file use the coroutines library's internal
 * AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscription

import condition.CollectCondition
import flow.FlowCollectorAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class FlowAdapter(val upstream: Flow<*>, val argument: Any?, val kind: Int) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        // Kinds 0, 1 and 2 cast argument to a fixed type, so a mismatched argument throws
        // ClassCastException when collection starts.
        when (kind) {
            0 -> upstream.collect(FlowCollectorAdapter(4, collector, argument as BaseToolViewModel))

            1 -> {
                val downstream = FlowCollectorAdapter(9, argument as CollectCondition, collector)
                try {
                    upstream.collect(downstream)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this collector ends the flow normally.
                    if (e.owner !== downstream) {
                        // Rethrowing lets an abort meant for an outer collector keep propagating.
                        throw e
                    }
                }
            }

            2 -> upstream.collect(FlowCollectorAdapter(11, collector, argument as kotlin.jvm.internal.Ref.ObjectRef<*>))

            else -> upstream.collect(FlowCollectorAdapter(12, collector, argument))
        }
    }
}
