package minebex.ui

/**
 * What the collage canvas shows behind its cells.
 */
sealed interface CollageBackground

/** A solid colour, as a colour string such as "#FFFFFF". */
data class ColorBackground(val color: String) : CollageBackground

/** An image drawn center-cropped behind the cells. */
data class ImageBackground(val image: BackgroundImage) : CollageBackground

/** No background. */
data object EmptyBackground : CollageBackground

/**
 * A background image offered in the background menu, by its path or url.
 */
data class BackgroundImage(val path: String) {

    /** The path to load for a target of [width] x [height]; the image is scaled when drawn. */
    fun getResizePath(width: Int, height: Int): String = path
}
