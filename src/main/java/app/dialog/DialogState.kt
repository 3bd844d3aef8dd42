package app.dialog

/** The remaining uses of a tool as the usage dialog shows them; null while unknown. */
data class DialogState(val toolName: String?, val remainingCount: Int?)
