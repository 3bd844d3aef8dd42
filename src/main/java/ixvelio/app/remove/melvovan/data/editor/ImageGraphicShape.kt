package ixvelio.app.remove.melvovan.data.editor

/** A shape that a collage background image can take. */
data class ImageGraphicShape(val id: String)
