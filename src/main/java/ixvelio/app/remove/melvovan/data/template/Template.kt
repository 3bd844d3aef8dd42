package ixvelio.app.remove.melvovan.data.template

/**
 * A template served by the app's template lists; two templates are the same when all their
 * fields are equal.
 */
data class Template(
    val id: String,
)
