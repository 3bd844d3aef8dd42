package ixvelio.app.remove.screen.removebg.crop

/**
 * State of the crop screen: the ratios its menu offers, none until the view model sets them.
 */
data class CropUiState(
    val aspectRatios: List<AspectRatio2> = emptyList(),
)
