package app.editor

/** The remove-background tool's view model, named here by the editor's callbacks. */
typealias RemoveBackgroundViewModel = editor.RemoveBackgroundEditorViewModel
