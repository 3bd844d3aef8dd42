package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

/** The tabs of the insert-layer menu, one for each of its sources. */
enum class InsertLayerTab {
    GALLERY,
    GRAPHIC,
    COLLECTION,
    STOCK,
}
