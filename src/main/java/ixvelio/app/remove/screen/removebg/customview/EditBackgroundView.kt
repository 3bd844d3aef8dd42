package ixvelio.app.remove.screen.removebg.customview

/** The edit-background picture, under the package its listeners import. */
typealias EditBackgroundView = ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundView
