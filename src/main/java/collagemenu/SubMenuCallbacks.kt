package collagemenu

/**
 * Callbacks of the collage sub menu shown for a selected cell.
 */
interface SubMenuCallbacks {

    fun onCancel()

    fun onApply()

    fun onBorderClick()

    fun onCornerClick()

    fun onSwapClick()

    fun onShadowClick()

    fun onMarginClick()
}
