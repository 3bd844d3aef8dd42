package ui

/** The slider touch listener of the editors, by kind (see app.editor.SliderListener). */
typealias SliderTouchListener = app.editor.SliderListener
