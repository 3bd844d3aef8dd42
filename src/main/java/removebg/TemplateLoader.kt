package removebg

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the template categories into the template image picker. */
class TemplateLoader(
    private val viewModel: RemoveBgViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadTemplates()
    }
}
