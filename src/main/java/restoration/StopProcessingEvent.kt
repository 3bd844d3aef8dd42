package restoration

import events.EditorEvent

/** Asks the restoration screen to stop restoring. */
data object StopProcessingEvent : EditorEvent
