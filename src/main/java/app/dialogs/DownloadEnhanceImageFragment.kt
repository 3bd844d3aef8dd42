package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Asks to save the edited image; its save runs [listener]. Argument "BUNDLE_SERVICE": the
 * service that made the image, shown in the message when given.
 */
class DownloadEnhanceImageFragment : DialogFragment() {

    var listener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val service = arguments?.getString("BUNDLE_SERVICE").orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.edt_save_title)
            .setMessage(if (service.isEmpty()) getString(R.string.edt_save_message) else getString(R.string.edt_save_message_service, service))
            .setPositiveButton(R.string.edt_save) { _, _ -> listener?.invoke() }
            .setNegativeButton(R.string.edt_cancel, null)
            .create()
    }
}
