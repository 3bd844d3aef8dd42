package ixvelio.app.remove.melvovan.data.template

import java.io.Serializable

/**
 * A template served by the app's template lists; two templates are the same when all their
 * fields are equal.
 */
data class Template(
    val id: String,
    val aspectRatio: AspectRatio = AspectRatio(1, 1),
    val thumbnail: String? = null,
) : Serializable
