package app.account

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The prefetch job RefreshPipelineTask launches: [prefetchInBackground] on the IO dispatcher. */
class PrefetchInBackground(
    private val repository: MediaRepository,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.prefetchInBackground()
    }
}

/** The sync RefreshPipelineTask runs on the IO dispatcher once the prefetch is done. */
class SyncTask(
    private val repository: MediaRepository,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.sync()
    }
}
