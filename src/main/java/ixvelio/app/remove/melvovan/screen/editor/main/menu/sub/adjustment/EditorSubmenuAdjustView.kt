package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.binding.SwitchRowBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import ixvelio.app.remove.melvovan.customview.slider.SnapSlider

/**
 * The layer adjust submenu: the selected adjustment's slider, and a switch row that turns the
 * adjustment on. Values follow the slider and are handed on when committed.
 */
class EditorSubmenuAdjustView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    class Binding(val switchRow: SwitchRowBinding)

    val binding = Binding(SwitchMaterial(context).let { switch ->
        addView(switch)
        SwitchRowBinding(switch, switch)
    })

    /** The adjustment the slider sets. */
    var selectedItem: AdjustmentItem? = null

    /** Told of the selected adjustment once its value is committed. */
    var onAdjustCommitted: ((AdjustmentItem) -> Unit)? = null

    /** A user's move of the slider sets the selected adjustment's value. */
    fun onSliderValueChange(slider: SnapSlider, value: Float, fromUser: Boolean) {
        if (fromUser) selectedItem?.updateValue(value)
    }

    fun commitAdjust() {
        selectedItem?.let { onAdjustCommitted?.invoke(it) }
    }
}
