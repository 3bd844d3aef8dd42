package ixvelio.app.remove.network.model

/** The backend's answer to one erase: the session and the edited image's urls. */
data class EraseObjectResponse(
    val sessionId: String?,
    val resultSessionId: String?,
    val editedImage: EditedImage?,
)

/** An edited image: the image's url, its mask's url and its id. */
data class EditedImage(
    val image: String?,
    val mask: String?,
    val imageId: String?,
)
