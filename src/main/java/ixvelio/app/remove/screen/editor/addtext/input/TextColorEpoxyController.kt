package ixvelio.app.remove.screen.editor.addtext.input

/** The list of text colours of the text input screen, built with its screen's [option] flag. */
class TextColorEpoxyController(val option: Boolean)
