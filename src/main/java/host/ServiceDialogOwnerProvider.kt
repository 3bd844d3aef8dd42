package host

import Xd.ServiceDialog

/**
 * Gives the owner whose store holds the service dialog's view model. Kind 0 yields the hosting activity (requireActivity throws while the fragment is
 * detached); any other kind yields the fragment itself.
 */
class ServiceDialogOwnerProvider(val fragment: ServiceDialog, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment
    }
}
