package removebg

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the device's photos into the template image picker, once access is held. */
class LoadGalleryTask(
    private val viewModel: RemoveBgViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadGallery()
    }
}
