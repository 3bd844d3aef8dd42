package restoration

import events.EditorEvent

/** Asks the restoration screen to restore the photo. */
data object StartProcessingEvent : EditorEvent
