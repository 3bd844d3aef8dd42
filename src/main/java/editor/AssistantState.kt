package editor

/** The editor assistant's analysis: result of the last analysis (null before one), items it suggests. */
data class AssistantState(
    val result: Any? = null,
    val items: List<Any>? = null,
)
