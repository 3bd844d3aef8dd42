package ixvelio.app.remove.screen.editor.addtext

/** The list of fonts of the text input screen. */
class FontEpoxyController
