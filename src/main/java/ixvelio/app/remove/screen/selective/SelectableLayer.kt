package ixvelio.app.remove.screen.selective

/** A layer that the selective editor can select, known by its id. */
data class SelectableLayer(val id: String)
