/*
 * Shows a transparent dialog with no dimming behind it, a rotating animated view and a title line.
 * The dismissal flag comes from the argument-backed canDismiss. If several titles arrive as a
 * string list under "dialog_title", cycleTitles rotates them. binding() exposes the lazily
 * inflated binding so that loop can read and replace the title text.
 */
package Xd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.holder.PreviewBinding
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import app.util.createRotateAnimation
import args.argument

class MessageDialogFragment : DialogFragment() {

  var dialogTitle by argument(String(), "dialog_title")
  var canDismiss by argument(false, "cancelable")

  private val binding by lazy { PreviewBinding.inflate(layoutInflater) }

  fun binding() = binding


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.AppTheme_AlertDialog_Transparent)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // This is applied each time the view is created, so canDismiss must be set before the dialog
    // is shown.
    setCancelable(canDismiss)
    return binding().root
  }

  override fun onStart() {
    super.onStart()
    // The dimming is cleared after super.onStart, so the content behind the transparent dialog
    // stays undimmed while it shows.
    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A title set through dialogTitle is a list of one. Missing arguments, a missing key or an
    // empty title give an empty list, and the title is then hidden.
    val titles = arguments
      ?.getStringArrayList("dialog_title")
      ?: listOf(dialogTitle).filter { it.isNotEmpty() }

    binding().title.visibility = if (titles.isEmpty()) View.GONE else View.VISIBLE
    binding().title.text = titles.firstOrNull().orEmpty()

    // The carousel runs in the view lifecycle scope, so its loop stops when the view is destroyed.
    // With zero or one title, the text set above never changes.
    if (titles.size > 1) {
      viewLifecycleOwner.lifecycleScope.launch {
        cycleTitles(this@MessageDialogFragment, titles)
      }
    }

    // Starts the rotation on every view creation, whether or not a title is shown.
    binding().animatedView.startAnimation(createRotateAnimation())
  }

  companion object {
    // Задержка в миллисекундах между сменами карусельных заголовков
    internal const val stepFunction = 1500L
  }
}
