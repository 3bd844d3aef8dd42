package home

/**
 * The popup where a service (tool) is picked; it can be closed.
 */
interface ServiceSelector {
    fun dismiss()
}
