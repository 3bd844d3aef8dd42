package supererase

import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseEditorFragment

/**
 * Gives the owner whose store holds the Super Erase editing step's view model. Kind 0 yields the hosting activity (requireActivity throws while the fragment is
 * detached); any other kind yields the fragment itself.
 */
class EditorOwnerProvider(val fragment: SuperEraseEditorFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment
    }
}
