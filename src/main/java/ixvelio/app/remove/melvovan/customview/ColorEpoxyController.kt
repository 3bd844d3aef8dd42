package ixvelio.app.remove.melvovan.customview

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.screen.removebg.editbackground.ColorGroup
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemModel

/** A row of colour swatches, "#RRGGBB" each; a pick selects it and tells [callback]. */
class ColorEpoxyController : EpoxyController() {
    private var colors: List<String> = emptyList()
    var selectedColor: String? = null
    var callback: ((String) -> Unit)? = null

    fun setColors(colors: List<String>) {
        this.colors = colors
        requestModelBuild()
    }

    override fun buildModels() {
        val group = ColorGroup("", colors)
        colors.forEach { color ->
            ColorItemModel()
                .id(color)
                .colorType(group)
                .itemSelected(color == selectedColor)
                .color(color)
                .clickListener { _, _, _, _ ->
                    selectedColor = color
                    requestModelBuild()
                    callback?.invoke(color)
                }
                .addTo(this)
        }
    }
}
