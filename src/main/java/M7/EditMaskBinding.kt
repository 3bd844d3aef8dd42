package M7

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.MiniMapImageView
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView

/**
 * The views of layout edit_mask (the mask editor), filled in by EditMaskActivity as it finds them;
 * written by hand in the place of a generated binding. [kind] is the number the activity makes it
 * with; it changes nothing.
 */
class EditMaskBinding(val kind: Int) {
    lateinit var buttonHelper: ImageButton
    lateinit var layout: ConstraintLayout
    lateinit var canvasContainer: View
    lateinit var doneButton: MaterialButton
    lateinit var miniMapView: MiniMapImageView
    lateinit var buttonHelper2: ImageButton
    lateinit var redoButton: ImageButton
    lateinit var slider: Slider
    lateinit var tabLayout: TabLayout
    lateinit var toolbar: Toolbar
    lateinit var undoButton: ImageButton
    lateinit var editorView: RemoveBackgroundEditorView

    /** The compare button, which the activity stores as [buttonHelper2]. */
    val compareButton: ImageButton
        get() = buttonHelper2

    /** The brush size preview; the activity only checks that the layout has it. */
    val brushSizePreview: TextView
        get() = ViewCompat.requireViewById(layout, R.id.editMaskBrushSizePreview)
}
