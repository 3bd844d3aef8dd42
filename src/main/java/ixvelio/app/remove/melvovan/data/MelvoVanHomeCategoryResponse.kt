package ixvelio.app.remove.melvovan.data

/**
 * One page of api/templates/v1/categories: its categories, and the url of the next page, null on
 * the last one.
 */
data class MelvoVanHomeCategoryResponse(
    val data: List<MelvoVanHomeTemplateCategory>?,
    val nextPage: String?,
)
