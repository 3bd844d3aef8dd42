package events

/** Something an editor screen's parts ask the screen to do. */
interface EditorEvent
