package dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * Tells that the free uses are spent and offers the premium plans; the "service" argument is the
 * premium screen's source.
 */
class UnlockDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unlock_title)
            .setMessage(R.string.unlock_message)
            .setPositiveButton(R.string.unlock_go_premium) { _, _ ->
                startActivity(
                    Intent(requireContext(), PremiumPlanActivity::class.java)
                        .putExtra("source", requireArguments().getString("service"))
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
