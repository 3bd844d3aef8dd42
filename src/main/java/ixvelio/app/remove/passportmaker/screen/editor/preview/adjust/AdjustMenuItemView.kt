/*
 * Epoxy row view that inflates adjust_menu_item, adds it as its child and keeps the matching
 * binding. The generated Epoxy model fills icon, title, clickListener and itemSelected through
 * their setters.
 */
package ixvelio.app.remove.passportmaker.screen.editor.preview.adjust

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import databinding.AdjustMenuItemBinding
import ixvelio.app.remove.R

class AdjustMenuItemView(
    context: Context
) : FrameLayout(context) {

    @ModelProp
    var icon: Int = -1

    /**
     * Being lateinit, reading title before the model has set it throws.
     */
    @ModelProp
    lateinit var title: String

    @set:CallbackProp
    var clickListener: OnClickListener? = null

    @ModelProp
    var itemSelected = false

    /**
     * The view is inflated with attachToRoot false and then added by hand, so bind receives the
     * layout's own root rather than this FrameLayout.
     */
    val binding: AdjustMenuItemBinding =
        LayoutInflater.from(context).inflate(
            R.layout.adjust_menu_item,
            this, false,
        ).also { rootView ->
            this.addView(rootView)

        }.let {
            AdjustMenuItemBinding.bind(it)
        }
}
