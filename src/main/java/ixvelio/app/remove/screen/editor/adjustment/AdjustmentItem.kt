package ixvelio.app.remove.screen.editor.adjustment

/** An entry of the adjust menu, as its click handler names it. */
typealias AdjustmentItem = AdjustItem
