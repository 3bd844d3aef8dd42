package restyle

import events.EditorEvent

/** Asks the restyle screen to run its load again. */
data object RetryEvent : EditorEvent
