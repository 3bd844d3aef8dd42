package ixvelio.app.remove.screen.minebex.bottommenu.background

/** The list of background images of the collage background menu. */
class ImageBgEpoxyController
