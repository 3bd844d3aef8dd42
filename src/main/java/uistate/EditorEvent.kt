package uistate

/** A one-off event of a screen's view model (the same type as events.EditorEvent). */
typealias EditorEvent = events.EditorEvent
