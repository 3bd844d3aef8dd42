package nodes

/** Stands in for a Compose modifier node that a merged lambda asks to refresh itself. */
interface NodeHandle {
    fun refresh()
}
