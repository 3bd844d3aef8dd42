package ixvelio.app.remove.screen.removebg.editor

import events.EditorEvent

/** Asks the screen to hand the edited cut-out on once the editor canvas has its image. */
data object ShowEditorCanvasEffect : EditorEvent
