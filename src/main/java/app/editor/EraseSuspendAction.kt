/*
 * Runs one erase request as a suspend function, using the view model's state, repository and
 * helpers through a with block. It checks connectivity, shows a loading message, sends the image
 * path with an optional text or wire prompt, then applies the returned mask to the preview bitmap.
 * On success it opens the resulting URI and marks the matching resource as applied. On failure it
 * clears the loading message and sets failed.
 */
package app.editor

import app.erase.Mode.ERASE as EraseErrorSource
import app.erase.ImageQuality
import app.util.isNetworkAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult

/**
 * Erase job run by [EditorViewModel]. It sends the current image to the erase endpoint, saves the
 * returned mask with the edited bitmap and opens the result in the editor.
 */
class EraseSuspendAction(
    private val viewModel: EditorViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
        // Without a connection no request is sent and the loading message is never set.
        if (!isNetworkAvailable(context)) {
            handleError(1600, EraseErrorSource)
            return@with
        }

        // Set before the suspending call; each later branch resets it to null.
        editorState.update { it.copy(loadingMessage = 2132018340) }

        // Read once, so the prompt filter and the applied-resource choice use the same tool.
        val tool = filterState.value.selectedTool
        // Prompts are only sent for the remove-tool that uses them.
        val textPrompt = (editorState.value.textResource as? Prompt)?.value
            ?.takeIf { tool == "remove_text" && it.isNotEmpty() }
        // With tool "remove_text" and both prompts filled, only the text prompt is sent and this
        // stays null.
        val wirePrompt = (editorState.value.wireResource as? Prompt)?.value
            ?.takeIf { tool == "remove_wire" && it.isNotEmpty() }

        when (val result = eraseRepository.eraseObject(
            false,
            editorState.value.imagePath ?: "",
            editorState.value.imagePath ?: "",
            null,
            null,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            textPrompt,
            wirePrompt,
        )) {
            is CustomResult.Success -> {
                val mask = result.data.response.editedImage?.mask
                val editedBmp = result.data.preview
                val uri = eraseRepository.applyMask(editedBmp, listOf(mask ?: ""), ImageQuality.BEST, null)
                if (uri != null) {
                    openEditor(uri, tool, isFromCamera = true)
                    // Any tool other than "remove_text", including "remove_wire", marks the wire
                    // resource as applied.
                    when (tool) {
                        "remove_text" -> editorState.update {
                            it.copy(textResource = ResourceOption.APPLIED, loadingMessage = null)
                        }
                        else -> editorState.update {
                            it.copy(wireResource = ResourceOption.APPLIED, loadingMessage = null)
                        }
                    }
                } else {
                    // A null URI skips openEditor.
                    editorState.update { it.copy(loadingMessage = null, failed = true) }
                }
            }

            is CustomResult.Error -> {
                // The repository's error code is forwarded with the erase mode as its source.
                handleError(result.errorCode, EraseErrorSource)
                editorState.update { it.copy(loadingMessage = null, failed = true) }
            }
        }
    }
}
