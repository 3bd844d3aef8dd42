package gesture

/** A touch gesture on an editing canvas, handed to the listeners that react to it. */
interface GestureEvent
