package tools

/** A tool that the editor's assistant suggests. */
data class SuggestionTool(val id: String)
