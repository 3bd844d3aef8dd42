package ixvelio.app.remove.screen.blurbg

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import databinding.LayoutEditorBinding

/** The views of the blur-background screen that its compare button and blur slider use. */
class BlurBgBinding(context: Context) {
    /** The editor: its content holds the original image, shown while comparing. */
    class Editor(val content: Content)

    class Content(val originalImage: ImageView)

    val editor = Editor(Content(ImageView(context).apply { visibility = View.GONE }))
    val compareButton = ImageButton(context)
    val layoutEditor: LayoutEditorBinding = LayoutEditorBinding.create(context)
}
