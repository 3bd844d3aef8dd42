package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

/** One tab of the insert-layer menu's bottom bar: its source and the label it shows. */
data class BottomNavTab(val tab: InsertLayerTab, val title: Int)
