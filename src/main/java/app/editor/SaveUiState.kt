/*
 * Carries the latest save result, if any, and whether the save-done popup shows.
 */
package app.editor

import ixvelio.app.remove.data.SaveImageResult

data class SaveUiState(
    val saveResult: SaveImageResult? = null,
    val showSaveDonePopup: Boolean = false
) {
}
