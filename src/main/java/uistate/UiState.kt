package uistate

/** The side-effect state that a view model hands to its screen (the same type as app.ui.UiState). */
typealias UiState = app.ui.UiState
