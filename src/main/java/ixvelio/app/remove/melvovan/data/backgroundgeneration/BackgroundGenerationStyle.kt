package ixvelio.app.remove.melvovan.data.backgroundgeneration

import java.io.Serializable

/** One style of AI backgrounds: its id, its sample image and whether only premium users get it. */
data class BackgroundGenerationStyle(
    val styleId: String,
    val thumbnailUrl: String? = null,
    val premium: Boolean? = null,
) : Serializable
