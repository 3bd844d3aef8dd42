/*
 * Sends one erase request for the current image and applies the reply to the view model. It checks
 * the network, then gathers the bitmaps, URL, label, deal flag and prompt fields. It passes them
 * to eraseStore.eraseObject. On success it keeps the session id, updates the preview and hands the
 * response to applyEraseResult.
 */
package app.erase

import android.graphics.Bitmap
import app.util.isNetworkAvailable
import ixvelio.app.remove.network.model.CustomResult

internal suspend fun RemoveObjectViewModel.eraseRequest(
    original: Bitmap?,
    mask: Bitmap?,
    strokes: List<String>,
    hadTypedPrompt: Boolean,
    hadTypedName: Boolean
) {
    // Without network it reports error 1600 in erase mode and sends nothing.
    if (!isNetworkAvailable(context)) {
        emitError(1600, Mode.ERASE)
        return
    }
    var editedBitmap = previewFlow.value
    // With no session yet, the edited bitmap is loaded from temp storage instead of the preview,
    // and the analytics event is logged.
    if (sessionId.isNullOrEmpty()) {
        val uri = getInputUri()
        analytics.logEvent(
            "remove_object",
            uri,
            null
        )
        editedBitmap = imageStorage.loadTempBitmap()
    }
    // The original is scaled to the edited bitmap's size; if either bitmap is null, no original is
    // sent.
    val cropOriginal = if (original != null && editedBitmap != null) {
        repository.scaleBitmap(original, editedBitmap.width, editedBitmap.height)
    } else null
    // Without a mask the edited bitmap itself is sent
    val cropMask = editedBitmap?.let {
        if (mask != null) repository.applyMask(mask, it) else it
    }
    // Without a mask, the URL and label come from the first stored result, and its label is
    // dropped when it is excluded; with a mask the URL is empty and no label is sent.
    val imageUrl = if (mask == null) {
        resultStore.value.firstOrNull()?.imageUrl ?: getImageUrl()
    } else ""
    val label = if (mask == null) {
        resultStore.value.firstOrNull()?.let { if (!it.isExcluded) it.label else null }
    } else null
    val state = viewState.value
    val state1 = state.isDealActive && state.isDealSelected
    val sessionId = sessionId ?: ""
    // Prompt and name are sent only when typed, not yet applied and non-empty.
    val result = eraseStore.eraseObject(
        isLimitedDeal = state1,
        sessionId = sessionId,
        imageUrl = imageUrl,
        mask = cropMask,
        objectLabel = label,
        originalImage = cropOriginal,
        strokes = strokes,
        promptTags = state.promptTags ?: emptyList(),
        selectedObjectTypes = selectedObjectTypes,
        prompt = state.prompt?.takeIf { hadTypedPrompt && !state.promptApplied && it.isNotEmpty() },
        name = state.name?.takeIf { hadTypedName && !state.nameApplied && it.isNotEmpty() }
    )
    when (result) {
        is CustomResult.Success -> {
            val data = result.data
            val newSessionId = data.response.sessionId
            // Only the first returned session id is kept; later ones never overwrite it.
            if (newSessionId != null && this.sessionId == null) {
                this.sessionId = newSessionId
            }
            updatePreviewBitmap(data.preview)
            applyEraseResult(data.response, data.objects, hadTypedPrompt, hadTypedName)
            // The flag marks the first successful result, so the URL is logged once.
            if (initialized) {
                logD("RemoveObj: first erase result: ${getImageUrl()}")
                initialized = false
            }
        }

        is CustomResult.Error -> {
            emitError(
                result.errorCode,
                Mode.ERASE
            )
        }
    }
}
