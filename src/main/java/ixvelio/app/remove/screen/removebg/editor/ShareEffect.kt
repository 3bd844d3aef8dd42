package ixvelio.app.remove.screen.removebg.editor

import events.EditorEvent

/** Asks the screen to save the edited cut-out and share the saved file. */
data object ShareEffect : EditorEvent
