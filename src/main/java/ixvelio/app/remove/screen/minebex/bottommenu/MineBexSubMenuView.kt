/*
 * Shows the options for a selected collage cell: cancel, apply, border, corner, swap, shadow and
 * margin. The init block inflates the layout and gives each button or row a SubMenuClickListener
 * carrying this view and its own number. The binding is not kept, so those listeners are the only
 * link to the views. setCallbacks stores the receiver in callbacks, which stays null until it is
 * called.
 */
package ixvelio.app.remove.screen.minebex.bottommenu

import collage.ModalDialog

import collagemenu.SubMenuClickListener
import collagemenu.SubMenuCallbacks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ixvelio.app.remove.databinding.MineBexSubMenuBinding

class MineBexSubMenuView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Internal, so only code in the same module can read it. It stays null until setCallbacks
     * runs.
     */
    internal var callbacks: SubMenuCallbacks? = null

    init {
        val binding = MineBexSubMenuBinding.inflate(LayoutInflater.from(context), this)
        val cancelBtn = binding.btnCancel
        val applyBtn = binding.btnApply
        val borderLayout = binding.borderLayout
        val cornerLayout = binding.cornerLayout
        val marginLayout = binding.marginLayout
        val shadowLayout = binding.shadowLayout
        val swapLayout = binding.swapLayout


        // Clicks on the view's own background go to ModalDialog(1) rather than to any option
        // handler.
        setOnClickListener(ModalDialog(1))
        // Numbers 0 to 6 are each used once. Swap is 4, shadow 5 and margin 6, which differs from
        // the order the views are fetched above.
        cancelBtn.setOnClickListener(SubMenuClickListener(this, 0))
        applyBtn.setOnClickListener(SubMenuClickListener(this, 1))
        borderLayout.setOnClickListener(SubMenuClickListener(this, 2))
        cornerLayout.setOnClickListener(SubMenuClickListener(this, 3))
        swapLayout.setOnClickListener(SubMenuClickListener(this, 4))
        shadowLayout.setOnClickListener(SubMenuClickListener(this, 5))
        marginLayout.setOnClickListener(SubMenuClickListener(this, 6))

    }

    fun setCallbacks(callbacks: SubMenuCallbacks) {
        this.callbacks = callbacks
    }
}
