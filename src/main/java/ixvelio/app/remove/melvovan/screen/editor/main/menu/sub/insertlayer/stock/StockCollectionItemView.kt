/*
 * A row view for one stock collection: a ConstraintLayout holding the inflated binding, plus the
 * item and click listener that StockCollectionItemModel writes in bind and reads in
 * handlePostBind.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.StockCollectionItemBinding
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem

class StockCollectionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val binding: StockCollectionItemBinding

    var clickListener: View.OnClickListener? = null

    /**
     * Reading this before the model's bind has set it throws UninitializedPropertyAccessException.
     */
    lateinit var item: StockCollectionItem

    init {
        // The two-argument inflate adds the layout's views directly into this view, which becomes
        // their parent.
        binding = StockCollectionItemBinding.inflate(LayoutInflater.from(context), this)
    }
}
