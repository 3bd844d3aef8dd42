package ixvelio.app.remove.melvovan.screen.home.view

import android.net.Uri
import android.widget.ImageView
import ixvelio.app.remove.melvovan.data.template.Template

object TemplatePreviewLoader {
    /** Hands onLoaded the Uri of the template's preview picture (else its background's), or null when it has none. */
    @JvmStatic
    fun load(imageView: ImageView, template: Template, widthPixels: Int, onLoaded: (Uri?) -> Unit) {
        onLoaded((template.thumbnail ?: template.background?.image?.path)?.let { Uri.parse(it) })
    }
}
