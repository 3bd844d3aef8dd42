package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection

import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockCollectionController

/** The collections list of the insert-layer collection page is the stock collections controller. */
typealias CollectionEpoxyController = StockCollectionController
