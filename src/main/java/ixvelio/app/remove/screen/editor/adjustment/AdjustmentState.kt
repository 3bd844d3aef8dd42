package ixvelio.app.remove.screen.editor.adjustment

/** The adjustment applied to the editor's image. */
typealias AdjustmentState = AdjustState
