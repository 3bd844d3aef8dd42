package facelist

import android.net.Uri
import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyModelWithHolder
import java.io.File

/**
 * A row of the face list: a face's image (a url) or the whole image (a path), its title, whether it
 * is selected, and a line that a locked row lacks.
 */
abstract class AdditionalFaceEpoxyModel : EpoxyModelWithHolder<AdditionalFaceHolder>() {
    var faceIndex: Int = 0
    var faceImage: String? = null
    var image: String? = null
    var title: String = ""
    var isSelected: Boolean = false
    var showLine: Boolean = true
    var listener: View.OnClickListener? = null

    override fun bind(holder: AdditionalFaceHolder) {
        faceImage?.let { holder.faceImage.load(it) }
        image?.let { holder.faceImage.load(Uri.fromFile(File(it))) }
        holder.faceTitle.text = title
        holder.view.isSelected = isSelected
        holder.faceLine.visibility = if (showLine) View.VISIBLE else View.INVISIBLE
        holder.view.setOnClickListener(listener)
    }
}
