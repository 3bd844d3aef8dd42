/*
 * Builds the settings screen's views in code, with no layout file: a FrameLayout root holding one
 * TextView, exposed as fireText.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The settings screen's views: the title whose text is painted with a gradient. */
class ActivitySettingBinding private constructor(private val rootView: FrameLayout, val fireText: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySettingBinding {
            val root = FrameLayout(inflater.context)
            val fireText = TextView(inflater.context)
            // The TextView must be attached before the binding is returned, or the root that
            // getRoot() hands out would be empty.
            root.addView(fireText)
            return ActivitySettingBinding(root, fireText)
        }
    }
}
