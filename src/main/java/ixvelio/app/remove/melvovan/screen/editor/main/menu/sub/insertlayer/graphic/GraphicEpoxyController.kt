package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

/** The graphics of the selected category of the insert-layer menu. */
class GraphicEpoxyController
