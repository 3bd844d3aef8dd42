package ixvelio.app.remove.melvovan.data.template

import java.io.Serializable

/** A template's size in px, width by height; it travels in bundles (fragment results, arguments). */
data class AspectRatio(
    val width: Int,
    val height: Int,
) : Serializable
