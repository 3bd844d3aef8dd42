package state

/** A one-off event of a screen's view model, handed to BaseActivity.onUiEvent. */
typealias EditorEvent = events.EditorEvent
