package ixvelio.app.remove.passportmaker.screen.editor.preview.adjust

/** An entry of the passport adjust menu, as its click handler names it. */
typealias AdjustOption = FilterItem
