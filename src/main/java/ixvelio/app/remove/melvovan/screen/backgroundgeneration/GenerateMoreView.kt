/*
 * Inflates generate_more_view into itself and checks that the number text, the image and the
 * green_text container are present. It throws NullPointerException naming the resource of the
 * first missing view. The text and image views are then passed to MultiModeDispatcher and kept in
 * binding.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R
import app.remove.util.MultiModeDispatcher

class GenerateMoreView(context: Context) : FrameLayout(context, null) {

  var numMore = 0
  var pro = false
  val binding: MultiModeDispatcher
  var clickListener: View.OnClickListener? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.generate_more_view, this)

    // Every required child view has to be present in the inflated layout
    val numText =
      com.facebook.appevents.j_2.m(R.id.more_num, this) as TextView?
        ?: throw NullPointerException(
          "Missing required view with ID: ${resources.getResourceName(R.id.more_num)}"
        )
    val imageView =
      com.facebook.appevents.j_2.m(R.id.image, this) as ImageView?
        ?: throw NullPointerException(
          "Missing required view with ID: ${resources.getResourceName(R.id.image)}"
        )
    // green_text is only checked for presence and is not kept.
    if (com.facebook.appevents.j_2.m(R.id.green_text, this) as LinearLayout? == null) {
      throw NullPointerException(
        "Missing required view with ID: ${resources.getResourceName(R.id.green_text)}"
      )
    }
    // binding is assigned only after all three lookups succeed, so a layout missing any child
    // never finishes construction.
    binding = MultiModeDispatcher(this, numText, imageView, 23)
  }
}
