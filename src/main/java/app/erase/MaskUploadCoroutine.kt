/*
 * Exports an object mask from the preview bitmap and stored result labels, showing loading
 * meanwhile and then a result or error 1400.
 */
package app.erase

import android.graphics.Bitmap
import app.state.LoadingState
import app.state.ResultState

internal suspend fun RemoveObjectViewModel.uploadMask(
    target: AutoSelectOptionUtils.UpdateTarget,
    maskBitmap: Bitmap?
) {
    setUiState(LoadingState(true))
    val bitmap = previewFlow.value
    // After reversing, distinctBy keeps the newest entry per category and exclusion pair; null
    // labels become empty strings.
    val list = resultStore.value.toList().reversed()
        .distinctBy { it.category to it.isExcluded }
        .map { it.label ?: "" }
    val uri = repository.exportObjectMask(
        bitmap,
        list,
        target,
        maskBitmap
    )
    if (uri == null) {
        setUiState(LoadingState(false))
        emitError(
            1400,
            Mode.AutoSelect(target)
        )
        return
    }
    setUiState(
        ResultState(uri)
    )
}
