package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** The add-text dialog: a preview of the text as it is styled. */
class AddTextDialog : DialogFragment() {
    val previewTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { TextView(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        previewTextView
}
