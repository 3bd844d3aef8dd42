package bordermenu

/**
 * Callbacks of the collage border menu: a slider moved under the finger, or was let go.
 */
interface BorderMenuCallbacks {

    fun onBorderSizeChanged(borderSize: Float)

    fun onCornerRadiusChanged(cornerRadius: Float)

    fun onBorderSizeChangeFinished(borderSize: Float)

    fun onCornerRadiusChangeFinished(cornerRadius: Float)
}
