package holder

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R

/**
 * View binding of layout holder_confirm, written by hand: no ViewBinding generator runs here.
 */
class HolderConfirmBinding(
  val root: ConstraintLayout,
  val negativeButton: LinearLayout,
  val positiveButton: LinearLayout
) {

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderConfirmBinding {
      val root = inflater.inflate(R.layout.holder_confirm, null, false) as ConstraintLayout
      return HolderConfirmBinding(
        root,
        ViewCompat.requireViewById(root, R.id.btn_negative),
        ViewCompat.requireViewById(root, R.id.btn_positive)
      )
    }
  }
}
