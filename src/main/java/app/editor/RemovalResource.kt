package app.editor

/** What the editor holds for the text or wire removal: a prompt the user typed, or a done removal. */
sealed interface RemovalResource

/** A prompt typed for the removal. */
data class Prompt(val value: String?) : RemovalResource

/** The removal's state once it ran: APPLIED. */
enum class ResourceOption : RemovalResource { APPLIED }
