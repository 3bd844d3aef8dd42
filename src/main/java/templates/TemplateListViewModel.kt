/*
 * Holds the paged template category list for a template screen. It builds the first page URL at
 * creation. loadPagingTemplates then starts a LoadTemplatesPageJob on the IO dispatcher, which
 * appends each page to templatesFlow and replaces nextPageUrl.
 */
package templates

import app.account.AppConfigProvider
import app.account.BillingManager
import app.account.ImageUtils
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.IxveLioApi
import app.core.AppContextProvider
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.melvovan.cache.TemplateRepository2
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import timber.log.Timber

abstract class TemplateListViewModel(
    val repository: TemplateRepository2,
    accountRepository: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    appConfig: IxveLioApi
) : SubscriptionViewModel(accountRepository, billingManager, context, appConfig) {
    val templatesFlow = MutableStateFlow<List<MelvoVanHomeTemplateCategory>>(emptyList())
    /**
     * This is the read-only view that screens collect; only the jobs write through templatesFlow.
     */
    val templatesState = templatesFlow.asStateFlow()
    var nextPageUrl: String? = null

    init {
        val context = AppContextProvider.getContext()
        val baseUrl = IxveLioApplication.getBaseUrl()
        // With a paging size of 20 the URL ends in "categories?page=0&page_size=20". With no
        // paging size configured, no query string is added.
        nextPageUrl =
            "${baseUrl}api/templates/v1/categories${AppConfigProvider.getConfig().templatePagingSize?.let { "?page=0&page_size=$it" } ?: ""}"
    }

    fun loadPagingTemplates(excludeSections: Set<String>) {
        // A null or blank URL means either no further page or a load in progress, since the job
        // clears the URL until its result arrives.
        if (nextPageUrl?.isNotBlank() == true) {
            val message = "TemplateList: loadPagingTemplates: ".plus(nextPageUrl)
            val logger = Timber.Forest
            logger.tag("LogService")
            logger.d(message)
            viewModelScope.launch(Dispatchers.IO) {
                LoadTemplatesPageJob(this@TemplateListViewModel, excludeSections).run()
            }
        }
    }
}
