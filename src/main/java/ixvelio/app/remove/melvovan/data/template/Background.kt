package ixvelio.app.remove.melvovan.data.template

import java.io.Serializable

/** A template's background: its image and, for an AI background, the style it was generated in. */
data class Background(
    val image: Image? = null,
    val generationStyleId: String? = null,
) : Serializable
