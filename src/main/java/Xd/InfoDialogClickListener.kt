package Xd

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Action codes match those set in InfoDialogFragment: 0 the close button, 1 the first row, 2 the
 * second row. A row posts its code under "data" as the "InfoDialogFragment" result, then closes.
 */
class InfoDialogClickListener(
  private val host: InfoDialogFragment,
  private val action: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    with(host) {
      when (action) {
        0 -> dismiss()

        else -> {
          setFragmentResult("InfoDialogFragment", bundleOf("data" to action))
          dismiss()
        }
      }
    }
  }
}
