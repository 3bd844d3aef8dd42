package Xd

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.premium.PremiumIntents
import ixvelio.app.remove.R

/**
 * Tells that the free use of a service is used up and offers the premium screen. Arguments:
 * "service", the screen it came from (the premium screen's source), and "media_type".
 */
class ServiceDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val source = arguments?.getString("service").orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.edt_limit_title)
            .setMessage(R.string.edt_limit_message)
            .setPositiveButton(R.string.edt_limit_upgrade) { _, _ ->
                startActivity(PremiumIntents.newIntent(requireContext(), source, null, 12))
            }
            .setNegativeButton(R.string.edt_cancel, null)
            .create()
    }
}
