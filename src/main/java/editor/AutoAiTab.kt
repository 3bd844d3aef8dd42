package editor

/** The kind of detection the remove-object pad shows in auto mode: objects, text or wires. */
enum class AutoAiTab {
    OBJECTS,
    TEXT,
    WIRES,
}
