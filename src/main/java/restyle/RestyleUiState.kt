package restyle

/** The restyle screen: the restyled photo's path ("" until there is one) and the chosen style. */
data class RestyleUiState(
    val resultPath: String = "",
    val styleId: String? = null,
    val isLoading: Boolean = false,
    /** The path of the photo as it was before restyling ("" until known). */
    val originalPath: String = "",
)
