package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

/** One entry of the layer adjustment menu: which adjustment ([id]) and its current value. */
class AdjustmentItem(val id: String, value: Float) {
    var value: Float = value
        private set

    fun updateValue(value: Float) {
        this.value = value
    }
}
