package ixvelio.app.remove.melvovan.data.backgroundgeneration

/** The list of AI background styles, as the server, the stored copy and the bundled file give it. */
data class BackgroundGenerationStyleResponse(
    val styles: List<BackgroundGenerationStyle>? = null,
)
