/*
 * Asks the user whether to unlock a premium preset. The dialog's title comes from its arguments,
 * and its two buttons run the caller's callbacks. The companion's show builds the dialog, fills it
 * in and shows it.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ixvelio.app.remove.R

/** Offers to unlock a premium preset; its unlock runs [onUnlock], closing otherwise [onDismiss]. */
class ProPresetDialog : DialogFragment() {
    /**
     * Plain fields, not saved in the arguments, so in a dialog the system re-creates they are null
     * and the buttons only close it.
     */
    var onUnlock: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setMessage(R.string.edt_pro_preset_message)
            .setPositiveButton(R.string.edt_limit_upgrade) { _, _ -> onUnlock?.invoke() }
            .setNegativeButton(R.string.edt_cancel) { _, _ -> onDismiss?.invoke() }
            .create()

    companion object {
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            context: Context,
            title: String,
            onUnlock: () -> Unit,
            onDismiss: () -> Unit,
        ) {
            val dialog = ProPresetDialog()
            // Kept under "title", the key onCreateDialog reads back, so the title survives
            // re-creation.
            dialog.arguments = Bundle().apply { putString("title", title) }
            dialog.onUnlock = onUnlock
            dialog.onDismiss = onDismiss
            dialog.show(fragmentManager, "ProPresetDialog")
        }
    }
}
