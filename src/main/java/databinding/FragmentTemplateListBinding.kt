/*
 * Inflates the template list fragment and binds its toolbar, back button, category list, template
 * list and progress bar.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/**
 * The view binding of layout fragment_template_list, written by hand since no ViewBinding classes
 * are generated here.
 */
class FragmentTemplateListBinding private constructor(
    val root: View,
    val toolbar: View,
    val btnBack: View,
    val rvCategory: EpoxyRecyclerView,
    val rvTemplate: EpoxyRecyclerView,
    val progressBar: ProgressBar,
) {
    companion object {
        /**
         * JvmStatic lets Java fragments call inflate as a plain static method.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTemplateListBinding {
            // Follows LayoutInflater's parent rules: a non-null parent with false only supplies
            // layout params, while true attaches the view and returns parent, which then becomes
            // root.
            val root = inflater.inflate(R.layout.fragment_template_list, parent, attachToParent)
            // rvCategory and rvTemplate are both EpoxyRecyclerViews, so swapping rv_category and
            // rv_template here would compile and hand each list the other's view.
            return FragmentTemplateListBinding(
                root,
                ViewCompat.requireViewById(root, R.id.toolbar),
                ViewCompat.requireViewById(root, R.id.btn_back),
                ViewCompat.requireViewById(root, R.id.rv_category),
                ViewCompat.requireViewById(root, R.id.rv_template),
                ViewCompat.requireViewById(root, R.id.progress_bar),
            )
        }
    }
}
