package app.editor

/** The editor's loading state before anything was loaded. */
typealias IdleState = app.ui.IdleState
