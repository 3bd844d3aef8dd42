package ixvelio.app.remove.screen.aiskin

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

/** The views of the AI skin screen that its compare button uses: the original image and the button. */
class AiSkinBinding(context: Context) {
    val originalImage: ImageView = ImageView(context).apply { visibility = View.GONE }
    val compareButton: ImageButton = ImageButton(context)
}
