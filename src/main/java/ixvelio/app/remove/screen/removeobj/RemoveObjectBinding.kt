package ixvelio.app.remove.screen.removeobj

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

/** The views of the remove-object screen that its compare button uses. */
class RemoveObjectBinding(context: Context) {
    val canvasView = RemoveObjectCanvasView(context)
    val compareButton = ImageButton(context)

    /** The pad that shows the photo and takes the strokes. */
    val padView = ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView(context, null)

    /** The screen's content: the pad, the canvas over it and the compare button. */
    val root = FrameLayout(context).apply {
        addView(padView)
        addView(canvasView)
        addView(compareButton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }
}

/** The remove-object canvas: the original image under the edit, shown while comparing. */
class RemoveObjectCanvasView(context: Context) : FrameLayout(context) {
    class Binding(val originalImage: ImageView)

    val binding = Binding(ImageView(context).also {
        it.visibility = View.GONE
        addView(it)
    })
}
