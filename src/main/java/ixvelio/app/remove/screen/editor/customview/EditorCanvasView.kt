package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import coil.load
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView
import services.ServiceItem

/**
 * The editor's canvas: the edited image, the original shown over it while asked for, and the
 * template preview, whose tap opens the layer editor.
 */
class EditorCanvasView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The canvas's views. */
    class Binding(val image: ImageView, val original: ImageView, val templatePreview: View) {
        /** The layer of the stickers and texts, over the image. */
        val graphicView = EditorGraphicView(image.context)
    }

    val binding = Binding(ImageView(context), ImageView(context), EditorPreviewView(context))

    /** Told of the stickers placed on the canvas. */
    var graphicListener: StickerMenuListener? = null
        private set

    init {
        addView(binding.image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(binding.templatePreview, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(binding.original, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.original.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.original.visibility = View.GONE
        binding.templatePreview.visibility = View.GONE
    }

    /** Shows [uri] as the edit. */
    fun setImageUri(uri: Uri) {
        binding.image.load(uri)
    }

    /** Shows the original at [uri] over the edit, named by the [service] it is edited with; null hides it. */
    fun setOriginalUri(uri: Uri?, service: ServiceItem?) {
        if (uri == null) {
            binding.original.visibility = View.GONE
            return
        }
        binding.original.contentDescription = service?.key
        binding.original.load(uri)
        binding.original.visibility = View.VISIBLE
    }

    fun setGraphicListener(listener: StickerMenuListener?) {
        graphicListener = listener
    }

    fun setTemplateClickListener(listener: () -> Unit) {
        binding.templatePreview.setOnClickListener { listener() }
    }

    init {
        addView(binding.graphicView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Drawing on the canvas is turned off while stickers or text take the touches: the graphic layer gets them then. */
    fun setDrawingEnabled(enabled: Boolean) {
        binding.graphicView.isEnabled = !enabled
    }

    /** Shows or hides the original over the edit. */
    fun setOriginalImageVisible(visible: Boolean) {
        binding.original.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the original at [uri] over the edit. */
    fun setOriginalImage(uri: Uri) {
        setOriginalUri(uri, null)
    }

    /** The blink played over the canvas when an edit lands; hidden until played. */
    val blinkAnimation = com.airbnb.lottie.LottieAnimationView(context).also {
        it.visibility = View.GONE
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    companion object {
        /** The blink of [canvas] started: it hides again once played. */
        @JvmStatic
        fun onBlinkStarted(canvas: EditorCanvasView) {
            canvas.blinkAnimation.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    canvas.blinkAnimation.removeAnimatorListener(this)
                    canvas.blinkAnimation.visibility = View.GONE
                }
            })
        }
    }
}
