package facelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.BaseEpoxyHolder
import ixvelio.app.remove.R

/** Views of a face row. */
class AdditionalFaceHolder : BaseEpoxyHolder() {
    val faceImage: ImageView by bind(R.id.faceImage)
    val faceTitle: TextView by bind(R.id.faceTitle)
    val faceLine: View by bind(R.id.faceLine)
}
