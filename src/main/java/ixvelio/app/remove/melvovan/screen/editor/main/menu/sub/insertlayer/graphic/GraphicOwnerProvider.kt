package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

/**
 * Gives the owner whose store holds the graphics tab's view models. Kind 0 yields the hosting activity (requireActivity throws while the fragment is
 * detached); any other kind yields the fragment itself.
 */
class GraphicOwnerProvider(val fragment: GraphicFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment
    }
}
