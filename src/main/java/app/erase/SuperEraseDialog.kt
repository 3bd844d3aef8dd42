/*
 * Shows the super erase layout as a full-screen dialog without a title, with a single submit
 * button that only dismisses it. On creation it also launches refreshUserState in the fragment's
 * lifecycle scope.
 */
package app.erase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.databinding.LayoutBinding
import app.util.refreshUserState
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

internal class SuperEraseDialog : DialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated; it is null until the view exists.
     */
    private var binding: LayoutBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)

        lifecycleScope.launch {
            refreshUserState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_rounded)

        val view = inflater.inflate(R.layout.super_erase_dialog, container, false)

        // The layout must contain btn_submit; if it is missing, view creation throws a
        // NullPointerException that names the resource.
        val button = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_submit) as MaterialButton?
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.btn_submit)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val layout = view as LinearLayout
        binding = LayoutBinding(25, button, layout)

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.child as MaterialButton?)?.setOnClickListener {
            dismiss()
        }
    }
}
