package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield
import kotlin.coroutines.Continuation

/**
 * Background work of the editor, by [kind]. 2: lets the request just sent get going (one pass of
 * the dispatcher), so that what joins this job runs after it.
 */
class EditorBackgroundTask(private val kind: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> yield()
        }
    }
}
