package supererase

import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseResultFragment

/**
 * Gives the owner whose store holds the Super Erase result step's view model. Kind 0 yields the hosting activity (requireActivity throws while the fragment is
 * detached); any other kind yields the fragment itself.
 */
class ResultOwnerProvider(val fragment: SuperEraseResultFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment
    }
}
