package editor

/** The main editor's view model. */
typealias MainEditorViewModel = app.editor.EditorViewModel
