package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

/**
 * Card of the compact add-photo tile; its model fills it from layout item_add_photo.
 */
class AddPhotoItemView(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {
    var clickListener: View.OnClickListener? = null
}
