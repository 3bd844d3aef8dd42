/*
 * Binds the edit-background fragment's buttons, editing view, banner, options, tabs, slider,
 * background list and blocking view from a root that is already inflated. It also offers
 * preview.content.editedImage, a nested path to the background image view held by the
 * EditBackgroundView.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundView
import videoenhance.ResultActionView

/**
 * The view binding of layout fragment_edit_background, written by hand since no ViewBinding classes
 * are generated here. preview.content.editedImage is the edited layer (the background) of the
 * picture.
 */
class FragmentEditBackgroundBinding private constructor(
    val root: View,
    val backButton: View,
    val undoButton: View,
    val redoButton: View,
    val saveButton: ResultActionView,
    val editBackgroundView: EditBackgroundView,
    val compareButton: View,
    val magicCutBanner: View,
    val optionLayout: View,
    val iconImage: View,
    val groupTabs: TabLayout,
    val slider: Slider,
    val backgroundList: EpoxyRecyclerView,
    val blockView: View,
) {
    /**
     * Holds nothing but the content, so callers reach the edited image through
     * preview.content.editedImage.
     */
    class Preview(val content: Content)

    /**
     * Wraps the image view that shows the edited layer of the picture.
     */
    class Content(val editedImage: ImageView)

    /**
     * Reads editBackgroundView.backgroundImage once, after every constructor field is set. The
     * path therefore keeps that one view even if the EditBackgroundView later exposes a different
     * one.
     */
    val preview = Preview(Content(editBackgroundView.backgroundImage))

    companion object {
        /**
         * bind inflates nothing, so root must already contain every id below or the matching
         * lookup throws. JvmStatic lets Java code call FragmentEditBackgroundBinding.bind(root)
         * directly.
         */
        @JvmStatic
        fun bind(root: View): FragmentEditBackgroundBinding = FragmentEditBackgroundBinding(
            root,
            ViewCompat.requireViewById(root, R.id.back_button),
            ViewCompat.requireViewById(root, R.id.undo_button),
            ViewCompat.requireViewById(root, R.id.redo_button),
            ViewCompat.requireViewById(root, R.id.save_button),
            ViewCompat.requireViewById(root, R.id.edit_background_view),
            ViewCompat.requireViewById(root, R.id.compare_button),
            ViewCompat.requireViewById(root, R.id.magic_cut_banner),
            ViewCompat.requireViewById(root, R.id.option_layout),
            ViewCompat.requireViewById(root, R.id.icon_image),
            ViewCompat.requireViewById(root, R.id.group_tabs),
            ViewCompat.requireViewById(root, R.id.slider),
            ViewCompat.requireViewById(root, R.id.background_list),
            ViewCompat.requireViewById(root, R.id.block_view),
        )
    }
}
