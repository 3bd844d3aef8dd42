package templates

import appcontext.AppContextProvider
import errors.NoNetworkError
import exceptions.UnknownResultException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import logging.AppLog
import ixvelio.app.remove.network.model.CustomResult
import app.util.AppUtils

class LoadTemplatesPageJob(
    private val viewModel: TemplateListViewModel,
    private val excludeSections: Set<String>
) {
    suspend fun run() {
        val context = AppContextProvider.getAppContext()
        if (!AppUtils.isNetworkAvailable(context)) {
            viewModel.emitEvent(NoNetworkError())
            return
        }
        viewModel.setActiveFlag(true)
        // Clearing the URL before the request makes overlapping loadPagingTemplates calls see null
        // and skip, so one page is never fetched twice.
        val url = viewModel.nextPageUrl ?: ""
        viewModel.nextPageUrl = null
        val response = viewModel.repository.getHomeCategories(url)
        if (response is CustomResult.Success) {
            val newNextUrl = response.data.nextPage
            // A null next page ends paging, since loadPagingTemplates needs a non-blank URL.
            viewModel.nextPageUrl = newNextUrl
            val newList = viewModel.templatesState.value.toMutableList().apply {
                // Drops items whose id is already listed or whose section is excluded. The filter
                // runs before addAll, so duplicates within one response are kept.
                addAll((response.data.data ?: emptyList()).filter { newItem ->
                    none { it.id == newItem.id } && !excludeSections.contains(newItem.section)
                })
            }
            viewModel.templatesFlow.update { newList }
            val message = "TemplateList: Base onLoadTemplateSuccess: " + newList
            val logger = AppLog.logger
            logger.tag("LogService")
            logger.debug(message)
            delay(1000L)
            viewModel.resetUiState()
        } else if (response is CustomResult.Error) {
            viewModel.handleErrorResult(response)
            // Restores the URL so the same page can be retried.
            viewModel.nextPageUrl = url
            viewModel.resetUiState()
        } else {
            throw UnknownResultException(false, 5)
        }
    }
}
