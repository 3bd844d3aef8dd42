package ixvelio.app.remove.melvovan.data.template

import java.io.Serializable

/** An image of a template: its file path or url, its remote url (if any), and its size in px. */
data class Image(
    val path: String? = null,
    val url: String? = null,
    val width: Float = 0f,
    val height: Float = 0f,
) : Serializable
