package bgeditor

import events.EditorEvent

/** Asks the screen to save the edited result. */
data object SaveEffect : EditorEvent
