/*
 * Sends one image part through the view model's API removeBackground call and returns that call's
 * result.
 */
package app.removebg.flow

import network.ImagePart
import editor.RemoveBackgroundEditorViewModel

class UploadImageCoroutine(
    private val viewModel: RemoveBackgroundEditorViewModel,
    private val imagePart: ImagePart
) {
    suspend fun run() =
        viewModel.getIxveLioApi().removeBackground(imagePart)
}
