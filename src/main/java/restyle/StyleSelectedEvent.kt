package restyle

import events.EditorEvent

/** The user chose the style [styleId]. */
data class StyleSelectedEvent(val styleId: String) : EditorEvent
