package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Stands in for kotlinx.coroutines' CoroutineScope(context) factory as R8 merged it. */
object CoroutineScopes {
    @JvmStatic
    fun fromContext(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
