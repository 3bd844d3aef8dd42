package shared

/**
 * Told when a sliding panel lays out; the collage's frame guide keeps clear of no header, so it
 * gives no height.
 */
class PanelHeightProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
