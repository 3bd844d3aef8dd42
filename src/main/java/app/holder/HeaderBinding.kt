package app.holder

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of a layout with a message over an image, written by hand: no ViewBinding
 * generator runs here (DispatchingAction kind 19 builds it).
 */
class HeaderBinding(
  val root: ConstraintLayout,
  val messageText: TextView
)
