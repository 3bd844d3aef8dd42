package nc

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Stands in for kotlinx.coroutines' builders as R8 named them: y is launch with its defaults (null: the default). */
object G_2 {
    @JvmStatic
    fun y(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
