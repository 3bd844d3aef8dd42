package removebg

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reads the device's photos again, e.g. after the user changed the access. */
class ReloadGalleryTask(
    private val viewModel: RemoveBgViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadGallery()
    }
}
