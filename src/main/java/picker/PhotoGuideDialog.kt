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
         * The tools (service keys) whose picker shows the guide: the AI tools whose result depends
         * on the photo's subject.
         */
        @JvmField
        val featureIds: List<String> = listOf("remove_background", "enhance_image", "restyle", "restoration")
    }
}
