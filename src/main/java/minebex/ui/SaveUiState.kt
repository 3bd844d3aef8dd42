package minebex.ui

import ixvelio.app.remove.data.SaveImageResult

/**
 * The state of saving the collage.
 */
sealed interface SaveUiState

/** The collage is being rendered and saved. */
data object FramedStream : SaveUiState

/** The collage was saved; [result] is the saved image. */
data class SaveResultState(val result: SaveImageResult) : SaveUiState

/** Saving failed with [error]. */
class MergeCoordinator(val error: Throwable) : SaveUiState

/** Nothing to show: the last save state was handled. */
data object ResetRequest : SaveUiState
