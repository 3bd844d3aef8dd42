package ixvelio.app.remove.screen.removebg.crop

/**
 * Gives the owner whose store holds the crop page's view models. Kind 0 yields the hosting activity (requireActivity throws while the fragment is
 * detached); any other kind yields the fragment itself.
 */
class CropOwnerProvider(val fragment: CropImageFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment
    }
}
