package ixvelio.app.remove.network.model

/** The backend's sky replacement: the url of the photo with its sky replaced, if it found one. */
data class SkyMaskResponse(val outputImage: String?)
