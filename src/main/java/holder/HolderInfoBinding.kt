package holder

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R

/**
 * View binding of layout holder_info, written by hand: no ViewBinding generator runs here.
 */
class HolderInfoBinding(
  val root: ConstraintLayout,
  val firstButton: ImageButton,
  val secondButton: LinearLayout,
  val thirdButton: LinearLayout,
  val title: TextView
) {

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderInfoBinding {
      val root = inflater.inflate(R.layout.holder_info, null, false) as ConstraintLayout
      return HolderInfoBinding(
        root,
        ViewCompat.requireViewById(root, R.id.btn_close),
        ViewCompat.requireViewById(root, R.id.btn_first),
        ViewCompat.requireViewById(root, R.id.btn_second),
        ViewCompat.requireViewById(root, R.id.txt_message)
      )
    }
  }
}
