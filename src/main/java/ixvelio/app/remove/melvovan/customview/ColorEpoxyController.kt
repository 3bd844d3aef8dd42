/*
 * Turns a list of colour strings into one Epoxy swatch model each and tracks the selected one;
 * setColors and each click trigger a rebuild, and a click stores the colour before rebuilding,
 * then passes it to the callback.
 */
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
        // Selection is plain string equality, so a selectedColor of "#ff0000" marks no swatch in a
        // list holding "#FF0000".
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

    companion object {
        /** A swatch's click (EpoxyClickDispatcher kind 1): [color] is selected and told to the callback. */
        @JvmStatic
        fun onColorClick(
            controller: ColorEpoxyController,
            color: String,
            model: ColorItemModel,
            view: ixvelio.app.remove.screen.removebg.editbackground.ColorItemView,
            itemView: android.view.View,
            position: Int,
        ) {
            // Same steps as the inline click listener: the selection is stored first so the
            // rebuild marks the new swatch, and only then is the callback told; the model, views
            // and position go unused.
            controller.selectedColor = color
            controller.requestModelBuild()
            controller.callback?.invoke(color)
        }
    }
}
