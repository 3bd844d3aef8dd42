package bgeditor

/** The remove-background editor's view model, under the name its factories import. */
typealias RemoveBackgroundEditorViewModel = editor.RemoveBackgroundEditorViewModel
