package holder

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R

/**
 * View binding of layout holder_permission, written by hand: no ViewBinding generator runs here.
 */
class HolderPermissionBinding(
  val root: ConstraintLayout,
  val image: ImageView,
  val title: TextView,
  val message: TextView,
  val button: LinearLayout
) {

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): HolderPermissionBinding {
      val root = inflater.inflate(R.layout.holder_permission, null, false) as ConstraintLayout
      return HolderPermissionBinding(
        root,
        ViewCompat.requireViewById(root, R.id.img_icon),
        ViewCompat.requireViewById(root, R.id.txt_title),
        ViewCompat.requireViewById(root, R.id.txt_message),
        ViewCompat.requireViewById(root, R.id.btn_positive)
      )
    }
  }
}
