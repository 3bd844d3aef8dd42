package app.callback

/** Told of the service tapped in a services menu. */
typealias ServiceCallback = ixvelio.app.remove.screen.editor.customview.ServiceCallback
