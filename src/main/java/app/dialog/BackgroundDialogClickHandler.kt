package app.dialog

import app.editor.util.JsonArrayUtils
import android.net.Uri
import com.google.android.material.imageview.ShapeableImageView
import loader.DownloadManagerHolder
import request.DownloadRequestBuilder

/**
 * The type picks the action. 0 closes the dialog. 1 posts a data=true result under
 * "BackgroundGenerationConfirmDialogFragment" and then closes. Any other type loads obj as a Uri
 * into the tertiary image.
 */
class BackgroundDialogClickHandler(val fragment: TemplatePreviewDialogFragment, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                // The result is set before dismiss so it is delivered while the fragment is still
                // attached.
                JsonArrayUtils.setFragmentResult(mapOf("data" to true), fragment, "BackgroundGenerationConfirmDialogFragment")
                fragment.dismiss()
            }
            else -> {
                // The nullable cast accepts a null obj and passes the null on to the image
                // request.
                val uri = obj as Uri?
                val imageView = fragment.binding.tertiary as ShapeableImageView
                val imageLoader = DownloadManagerHolder.get(imageView.context)
                val requestBuilder = DownloadRequestBuilder(imageView.context)
                requestBuilder.data = uri
                requestBuilder.target(imageView)
                requestBuilder.placeholder(2131231385)
                imageLoader.enqueue(requestBuilder.build())
            }
        }
    }
}
