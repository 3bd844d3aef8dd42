package tools

/** Gives the label of a tool. */
interface ToolLabelProvider {
    fun getLabel(): String?
}
