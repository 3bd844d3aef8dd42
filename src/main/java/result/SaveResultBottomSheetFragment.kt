/*
 * A bottom sheet built in code, with a saved message and a done button. The caller sets uri before
 * showing the sheet. The button sends that uri back through the parent fragment manager and closes
 * the sheet.
 */
package result

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R

/**
 * Tells that a result was saved at [uri]; its button closes the sheet with the fragment result
 * "SaveResultBottomSheetFragment".
 */
class SaveResultBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The uri is not stored in the fragment's arguments, so it holds only what the caller set on
     * this instance. A null value is sent as a null "uri".
     */
    var uri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(TextView(context).apply { setText(R.string.save_result_saved) })
            addView(Button(context).apply {
                setText(R.string.save_result_done)
                setOnClickListener {
                    // The result goes to the parent fragment manager, so the listener must be
                    // registered there under this exact key. The result is sent before dismiss.
                    parentFragmentManager.setFragmentResult("SaveResultBottomSheetFragment", bundleOf("uri" to uri))
                    dismiss()
                }
            })
        }
}
