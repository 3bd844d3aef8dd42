package blur

/** An adjustment of the blur screen: the editor's adjustment. */
typealias EditorAdjustment = ixvelio.app.remove.screen.editor.adjustment.EditorAdjustment
