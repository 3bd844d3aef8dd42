/*
 * Loads the next page of template categories and appends it to the view model's list. When offline
 * it only raises a network dialog side effect. Otherwise it marks the view model active, takes and
 * clears nextPageUrl, and fetches the page. On success it stores the new next URL and merges the
 * page. On error it restores the URL so the page can be retried.
 */
package templates

import app.core.AppContextProvider
import app.ui.NetworkErrorDialog
import shared.UnknownResultException
import app.util.isNetworkAvailable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult
import timber.log.Timber

class LoadTemplatesPageJob(
    private val viewModel: TemplateListViewModel,
    private val excludeSections: Set<String>
) {
    suspend fun run() {
        val context = AppContextProvider.getContext()
        if (!isNetworkAvailable(context)) {
            viewModel.executeWithSideEffect(NetworkErrorDialog())
            return
        }
        viewModel.setActiveFlag(true)
        val url = viewModel.nextPageUrl ?: ""
        // Clearing the URL makes loadPagingTemplates skip calls while this load runs, because it
        // requires a non-blank URL.
        viewModel.nextPageUrl = null
        val response = viewModel.repository.getHomeCategories(url)
        if (response is CustomResult.Success) {
            val newNextUrl = response.data.nextPage
            viewModel.nextPageUrl = newNextUrl
            val newList = viewModel.templatesState.value.toMutableList().apply {
                // The filter runs before addAll, so it checks ids against the old list only:
                // duplicates within one page both get added. Items whose section is excluded are
                // dropped, and a null page adds nothing.
                addAll((response.data.data ?: emptyList()).filter { newItem ->
                    none { it.id == newItem.id } && !excludeSections.contains(newItem.section)
                })
            }
            viewModel.templatesFlow.update { newList }
            val message = "TemplateList: Base onLoadTemplateSuccess: " + newList
            val logger = Timber.Forest
            logger.tag("LogService")
            logger.d(message)
            delay(1000L)
            viewModel.clearSideEffect()
        } else if (response is CustomResult.Error) {
            viewModel.handleErrorResult(response)
            viewModel.nextPageUrl = url
            viewModel.clearSideEffect()
        } else {
            // Any result that is neither Success nor Error fails the job.
            throw UnknownResultException(false, 5)
        }
    }
}
