/*
 * One callback class whose behaviour depends on type. Type 0 closes the preview dialog. Type 1
 * posts data=true under the "BackgroundGenerationConfirmDialogFragment" key and then closes the
 * dialog. Any other value casts its argument to a Uri and has Coil load it into the preview image.
 * TemplatePreviewDialogFragment creates it with 0 and 1 for its two buttons and with 2 as the
 * image loader's callback.
 */
package app.dialog

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView

class BackgroundDialogClickHandler(val fragment: TemplatePreviewDialogFragment, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                fragment.setFragmentResult("BackgroundGenerationConfirmDialogFragment", bundleOf("data" to true))
                fragment.dismiss()
            }
            else -> {
                val uri = obj as Uri?
                val imageView = fragment.binding.tertiary as ShapeableImageView
                val imageLoader = Coil.imageLoader(imageView.context)
                val requestBuilder = ImageRequest.Builder(imageView.context)
                requestBuilder.data(uri)
                requestBuilder.target(imageView)
                requestBuilder.placeholder(2131231385)
                imageLoader.enqueue(requestBuilder.build())
            }
        }
    }
}
