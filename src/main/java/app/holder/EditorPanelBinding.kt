package app.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of an editor panel layout, written by hand: no ViewBinding generator runs here
 * (DispatchingAction kind 20 builds it).
 */
class EditorPanelBinding(
  val root: LinearLayout,
  val divider: View,
  val image: ImageView,
  val labelText: TextView,
  val firstPanel: ConstraintLayout,
  val secondPanel: ConstraintLayout
)
