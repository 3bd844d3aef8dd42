package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

/** The stock photo tab, under the name its view-model factory names it. */
typealias StockFragment = StockLayerFragment
