package ixvelio.app.remove.screen.removebg.crop

/** The crop screen's state: the ratios its menu offers, in display order. */
data class CropUiState(
    val aspectRatios: List<AspectRatio2> = emptyList(),
)
