package ixvelio.app.remove.screen.blurbg

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.slider.Slider
import databinding.LayoutEditorBinding
import ixvelio.app.remove.R

/**
 * The views of the blur-background screen: the preview with the original over it while comparing,
 * the blur slider, and the compare, edit-mask and save buttons.
 */
class BlurBgBinding(context: Context) {
    /** The editor: its content holds the original image, shown while comparing. */
    class Editor(val content: Content)

    class Content(val originalImage: ImageView)

    val editor = Editor(Content(ImageView(context).apply { visibility = View.GONE }))
    val compareButton = ImageButton(context).apply { setImageResource(android.R.drawable.ic_menu_view) }
    val layoutEditor: LayoutEditorBinding = LayoutEditorBinding.create(context)
    val slider = Slider(context).apply { valueFrom = 0f; valueTo = 100f }
    val editMaskButton = Button(context).apply { setText(R.string.blur_edit_mask) }
    val saveButton = Button(context).apply { setText(R.string.editor_save) }

    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(FrameLayout(context).apply {
            addView(layoutEditor.layoutImage.gpuImageView)
            addView(editor.content.originalImage)
        }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        addView(slider)
        addView(LinearLayout(context).apply {
            addView(compareButton)
            addView(editMaskButton)
            addView(saveButton)
        })
    }
}
