/*
 * Shows a confirmation dialog that cannot be cancelled, with a positive and a negative button.
 * Both buttons dismiss it, and only the positive one then runs the optional listener. The lazily
 * inflated binding is the view returned from onCreateView and wired in onViewCreated.
 */
package Xd

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import holder.HolderConfirmBinding
import ixvelio.app.remove.R

class ConfirmDialogFragment : DialogFragment() {

  private val binding by lazy { HolderConfirmBinding.inflate(layoutInflater) }

  /**
   * The caller sets this; it is read only when the positive button is tapped, so it can be
   * assigned any time before then, and null makes the tap just dismiss.
   */
  var listener: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.AppTheme_AlertDialog)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
    // Back presses and outside taps are ignored, so only the two buttons close the dialog.
    setCancelable(false)
    return binding.root
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.positiveButton.setOnClickListener {
      dismiss()
      listener?.invoke()
    }

    binding.negativeButton.setOnClickListener {
      dismiss()
    }
  }

}
