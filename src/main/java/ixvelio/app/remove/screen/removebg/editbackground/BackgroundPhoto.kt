package ixvelio.app.remove.screen.removebg.editbackground

/**
 * One photo of a PhotoGroup: the image to put behind the object and its thumbnail (the same Uri
 * for a photo picked from the device).
 */
data class BackgroundPhoto(val url: String?, val thumbnailUrl: String?)
