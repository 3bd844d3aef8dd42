package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.melvovan.cache.TemplateRepository2
import app.ui.ActiveState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

/**
 * The template list picked from (TemplateListFragment): the paged categories of the templates
 * server, loaded a page at a time.
 */
class TemplateListViewModel(
    repository: TemplateRepository2,
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi
) : templates.TemplateListViewModel(repository, imageUtils, billingManager, context, api) {

    /** The categories loaded so far. */
    val categories: MutableStateFlow<List<MelvoVanHomeTemplateCategory>> get() = templatesFlow

    /** True while a page is being fetched. */
    val isLoading: StateFlow<Boolean> = sideEffect.map { it is ActiveState && it.active }.toStateFlow(false)

    /** Starts paging at [page]; the paging url begins at INITIAL_PAGE. */
    fun load(page: Int) {
        if (page == INITIAL_PAGE) loadPagingTemplates(emptySet())
    }

    /** Fetches the next page, if there is one. */
    fun loadMore() {
        loadPagingTemplates(emptySet())
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
