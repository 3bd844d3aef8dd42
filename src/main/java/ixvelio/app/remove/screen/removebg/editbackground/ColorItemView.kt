/*
 * A card view for one color entry. On construction it inflates its layout, looks up three required
 * children, wraps them in a ColorItemBinding, and sets elevation and corner radius from dimension
 * resources. Its color, group, selection and listener fields are plain state for other code to set
 * and read.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings
import app.holder.ColorItemBinding

class ColorItemView(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {
    /**
     * lateinit: reading this before it is assigned throws UninitializedPropertyAccessException;
     * colorType has the same rule.
     */
    lateinit var color: String
    lateinit var colorType: ColorGroup
    var itemSelected: Boolean = false
    var clickListener: View.OnClickListener? = null
    val binding: ColorItemBinding

    init {
        LayoutInflater.from(context).inflate(2131558496, this)
        // Id of the child view looked up last, reported if it is missing
        var missingId = 2131362392
        val image = ViewBindings.findChildViewById<View>(this, 2131362392) as ShapeableImageView?
        var selectionBorder: View? = null
        var selectionBorderStroke: View? = null
        // Each lookup runs only if the previous child was found, so missingId ends on the first
        // child that is absent. For example, an image present but no selection border leaves
        // missingId at the second id.
        if (image != null) {
            missingId = 2131363048
            selectionBorder = ViewBindings.findChildViewById(this, 2131363048)
            if (selectionBorder != null) {
                missingId = 2131363049
                selectionBorderStroke = ViewBindings.findChildViewById(this, 2131363049)
            }
        }
        // Any missing child aborts construction with its resource name, so binding never holds a
        // null view.
        if (image == null || selectionBorder == null || selectionBorderStroke == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ColorItemBinding(this, image, selectionBorder, selectionBorderStroke)
        // Elevation and radius use the same dimensions as AddColorItemViewModel.buildView.
        cardElevation = resources.getDimensionPixelSize(2131165282).toFloat()
        radius = resources.getDimensionPixelSize(2131165816).toFloat()
    }
}
