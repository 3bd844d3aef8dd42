package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** The editor's main menu; its entries come as Epoxy models, and a new list builds them anew. */
class EditorMainMenuEpoxyController : EpoxyController() {
    var models: List<EpoxyModel<*>> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        models.forEach { it.addTo(this) }
    }

    /** Told of the layer whose row was tapped. */
    var callback: ((ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuItem) -> Unit)? = null

    companion object {
        /** The background row's click (EpoxyClickDispatcher kind 3), told to the callback. */
        @JvmStatic
        fun onBackgroundItemClick(
            controller: EditorMainMenuEpoxyController,
            item: ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem,
            model: BackgroundMenuModel,
            holder: BackgroundMenuHolder,
            itemView: android.view.View,
            position: Int,
        ) {
            controller.callback?.invoke(item)
        }

        /** An image row's click (EpoxyClickDispatcher kind 4), told to the callback. */
        @JvmStatic
        fun onImageItemClick(
            controller: EditorMainMenuEpoxyController,
            item: ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem,
            model: ImageMenuModel,
            holder: ImageMenuHolder,
            itemView: android.view.View,
            position: Int,
        ) {
            controller.callback?.invoke(item)
        }

        /** A text row's click (EpoxyClickDispatcher kind 5), told to the callback. */
        @JvmStatic
        fun onTextItemClick(
            controller: EditorMainMenuEpoxyController,
            item: ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem,
            model: TextMenuModel,
            holder: TextMenuHolder,
            itemView: android.view.View,
            position: Int,
        ) {
            controller.callback?.invoke(item)
        }
    }
}
