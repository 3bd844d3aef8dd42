/*
 * Inflates the restoration screen and binds its toolbar, badge, compare and save labels, save
 * button, preview and compare images and bottom bar. The root is exposed through the ViewBinding
 * interface.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar

/**
 * View binding of layout activity_restoration, written by hand in the place of the generated one.
 */
class RestorationBinding private constructor(
    private val rootView: View,
    val toolbar: View,
    val badgeView: ImageView,
    val compareLabel: TextView,
    val saveLabel: TextView,
    val saveButton: ImageButton,
    val previewView: ImageView,
    val compareView: ImageView,
    val bottomBar: EditorBottomBar,
) : ViewBinding {

    /**
     * Hands the private root to any code that accepts a ViewBinding.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Without JvmStatic, Java callers reach this as RestorationBinding.Companion.inflate.
         */
        fun inflate(inflater: LayoutInflater): RestorationBinding {
            val root = inflater.inflate(R.layout.activity_restoration, null, false)
            // previewView and compareView are both ImageViews, and compareLabel and saveLabel are
            // both TextViews, so only this argument order keeps each id in its own field.
            return RestorationBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.badgeView),
                root.requireViewById(R.id.compareLabel),
                root.requireViewById(R.id.saveLabel),
                root.requireViewById(R.id.saveButton),
                root.requireViewById(R.id.previewView),
                root.requireViewById(R.id.compareView),
                root.requireViewById(R.id.bottomBar),
            )
        }
    }
}
