@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import app.dialog.DialogState
import app.subscription.BaseToolViewModel
import condition.CollectCondition
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * The collectors of FlowAdapter; kind selects what a value does: 4 hands on the remaining count of
 * the view model's tool, 9 hands values on while the condition holds and then aborts, 11 keeps the
 * last value in the ref and hands it on, any other kind hands it on.
 */
class FlowCollectorAdapter(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                val state = value as DialogState
                val viewModel = second as BaseToolViewModel
                if (state.toolName == null || state.toolName == viewModel.toolName) {
                    (first as FlowCollector<Any?>).emit(state.remainingCount)
                }
            }

            9 -> if ((first as CollectCondition).shouldContinue(value)) {
                (second as FlowCollector<Any?>).emit(value)
            } else {
                throw AbortFlowException(this)
            }

            11 -> {
                (second as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = value
                (first as FlowCollector<Any?>).emit(value)
            }

            else -> (first as FlowCollector<Any?>).emit(value)
        }
    }
}
