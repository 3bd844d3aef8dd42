package app.holder

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

/**
 * View binding of a message layout with an image and two buttons, written by hand: no ViewBinding
 * generator runs here (DispatchingAction kind 21 builds it).
 */
class SplashBinding(
  val root: LinearLayout,
  val image: ImageView,
  val titleText: TextView,
  val messageText: TextView,
  val firstButton: AppCompatButton,
  val secondButton: AppCompatButton
)
