package app.editor

/** The editor's view model, as the LUT filter loading reads it. */
typealias AiSuggestionViewModel = EditorViewModel
