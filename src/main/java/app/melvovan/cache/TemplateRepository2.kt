package app.melvovan.cache

import app.auth.IxveLioApi
import app.auth.RetryingApiCall
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.CustomResult

/** The template categories of the backend, one page per call. */
class TemplateRepository2(private val api: IxveLioApi) {

    /** The page at url (api/templates/v1/categories?page=..&page_size=.., or a page's nextPage). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getHomeCategories(url: String): CustomResult<MelvoVanHomeCategoryResponse> =
        RetryingApiCall { api.getHomeCategories(url) }.execute() as CustomResult<MelvoVanHomeCategoryResponse>

    /** The template with this id. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getTemplate(id: String): CustomResult<Template> =
        RetryingApiCall { api.getTemplate(id) }.execute() as CustomResult<Template>
}
