/*
 * Shows a dialog that cannot be cancelled, with one button that only dismisses it. For
 * PermissionType.API it swaps the image, title and message for other resources; any other type
 * keeps the inflated layout's content.
 */
package Xd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import holder.HolderPermissionBinding
import ixvelio.app.remove.R

class PermissionDialogFragment : DialogFragment() {

  private val binding by lazy { HolderPermissionBinding.inflate(layoutInflater) }

  /**
   * Defaults to INTERNET and is read once in onViewCreated, so it has to be set before the view is
   * created; a later change does not update the views.
   */
  var permissionType: PermissionType = PermissionType.INTERNET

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
    setCancelable(false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (permissionType == PermissionType.API) {
      // Only the API type overrides the layout's image and texts.
      binding.image.setImageResource(2131231526)
      binding.title.text = getString(2132018309)
      binding.message.text = getString(2132018308)
    }
    // The button only dismisses and reports nothing back to the caller.
    binding.button.setOnClickListener { dismiss() }
  }

}
