/*
 * Shows a dialog that cannot be cancelled, with a title read from the "title" argument and three
 * buttons. Each button gets an InfoDialogClickListener built from this fragment and its own index,
 * 0, 1 or 2.
 */
package Xd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import holder.HolderInfoBinding
import ixvelio.app.remove.R

class InfoDialogFragment : DialogFragment() {

  private val binding by lazy { HolderInfoBinding.inflate(layoutInflater) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.AppTheme_AlertDialog)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
    setCancelable(false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A missing arguments bundle or a missing key gives an empty title instead of null.
    binding.title.text = arguments?.getString("title").orEmpty()

    // The index passed with the fragment is the only thing that tells the three listeners apart.
    binding.firstButton.setOnClickListener(InfoDialogClickListener(this, 0))

    binding.secondButton.setOnClickListener(InfoDialogClickListener(this, 1))

    binding.thirdButton.setOnClickListener(InfoDialogClickListener(this, 2))

  }

}
