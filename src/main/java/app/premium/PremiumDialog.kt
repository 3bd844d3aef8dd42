package app.premium

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.util.isSubscribedBlocking
import ixvelio.app.remove.R

/**
 * Offers premium for a premium-only feature: its button opens the premium screen. On closing it
 * answers "premium_result" with "is_applied", true only when the user is subscribed.
 */
class PremiumDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.premium_dialog_message)
            .setPositiveButton(R.string.premium_dialog_upgrade) { _, _ ->
                startActivity(PremiumIntents.newIntent(requireContext(), "super_erase", null, 4))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentFragmentManager.setFragmentResult("premium_result", bundleOf("is_applied" to isSubscribedBlocking()))
    }
}
