/*
 * Inflates the mine_bex_sub_menu merge layout straight into a given parent and finds its seven
 * required children there, so the parent itself serves as the binding's root; inflate calls bind
 * on that parent once the children are attached.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R

/**
 * View binding of layout mine_bex_sub_menu (a merge layout), written by hand in the place of the
 * generated one.
 */
class MineBexSubMenuBinding private constructor(
    private val rootView: ViewGroup,
    val btnCancel: View,
    val btnApply: View,
    val borderLayout: View,
    val cornerLayout: View,
    val marginLayout: View,
    val shadowLayout: View,
    val swapLayout: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MineBexSubMenuBinding {
            // A merge layout has no root of its own, so it must be inflated with a non-null
            // parent, which also attaches its children to it.
            inflater.inflate(R.layout.mine_bex_sub_menu, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: ViewGroup): MineBexSubMenuBinding {
            val ids = intArrayOf(
                R.id.btnCancel, R.id.btnApply, R.id.borderLayout, R.id.cornerLayout,
                R.id.marginLayout, R.id.shadowLayout, R.id.swapLayout,
            )
            // Lookups run in the order of ids, so views[0] to views[6] line up with the
            // constructor's parameters; the first missing id throws, naming its resource.
            val views = ids.map { id ->
                ViewBindings.findChildViewById<View>(rootView, id) ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )
            }
            return MineBexSubMenuBinding(
                rootView, views[0], views[1], views[2], views[3], views[4], views[5], views[6]
            )
        }
    }
}
