package app.brush

/** The pad's brush types and strokes, named here by the undo and redo callbacks. */
typealias BrushType = brush.BrushType

typealias BrushAction = brush.BrushAction
