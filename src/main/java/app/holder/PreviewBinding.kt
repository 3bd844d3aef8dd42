/*
 * Hand-written binding for layout holder_loading: inflate builds the layout with no parent, then
 * looks up the title text and the loading image by id and wraps all three views.
 */
package app.holder

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R

/**
 * View binding of layout holder_loading, written by hand: no ViewBinding generator runs here.
 */
class PreviewBinding(
  val root: ConstraintLayout,
  val title: TextView,
  val animatedView: ImageView
) {

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): PreviewBinding {
      // With a null parent, the root gets no layout params from a container, so whoever adds it
      // sets its size.
      val root = inflater.inflate(R.layout.holder_loading, null, false) as ConstraintLayout
      return PreviewBinding(
        root,
        ViewCompat.requireViewById(root, R.id.txt_loading_title),
        ViewCompat.requireViewById(root, R.id.img_loading)
      )
    }
  }
}
