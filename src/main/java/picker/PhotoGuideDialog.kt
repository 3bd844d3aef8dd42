package picker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** Tells how to choose a photo that suits the tool, shown once per tool when its picker opens. */
class PhotoGuideDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.picker_photo_guide_message)
            .setPositiveButton(R.string.picker_photo_guide_ok, null)
            .create()

    companion object {
        /**
         * The tools (service keys) whose picker shows the guide. Nothing in the app names one yet,
         * so the list is empty until a tool asks for it.
         */
        @JvmField
        val featureIds: List<String> = emptyList()
    }
}
