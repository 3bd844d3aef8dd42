package app.removebg.flow

import network.ImagePart

class UploadImageCoroutine(
    private val viewModel: TextViewModel,
    private val imagePart: ImagePart
) {
    /**
     * Errors are not caught here. RemoveBgProcessCoroutine wraps this call in safeApiCall.
     */
    suspend fun run() =
        viewModel.getIxveLioApi().removeBackground(imagePart)
}
