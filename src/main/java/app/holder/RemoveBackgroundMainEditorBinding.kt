/*
 * Hand-written binding for the remove-background refine screen: inflate builds the layout,
 * optionally attaches it, then resolves every named view by id into the constructor. Constructing
 * the binding also adds a full-screen touch blocker to the root, so each binding object owns one
 * blocker view.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.MiniMapImageView
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView

/**
 * View binding of layout remove_background_main_editor (the refine screen of remove background),
 * written by hand: no ViewBinding generator runs here.
 */
class RemoveBackgroundMainEditorBinding(
  val root: ConstraintLayout,
  val toolbar: LinearLayout,
  val backButton: ImageButton,
  val undoButton: ImageButton,
  val redoButton: ImageButton,
  val compareButton: ImageButton,
  val panelButton: ImageButton,
  val editorView: RemoveBackgroundEditorView,
  val miniMap: MiniMapImageView,
  val brushSizePreview: TextView,
  val statusOverlay: View,
  val statusAction: ImageButton,
  val canvasFrame: FrameLayout,
  val brushTabs: TabLayout,
  val brushSizeSlider: Slider,
  val actionButton: MaterialButton,
  val bottomBar: EditorBottomBar,
  val panelContainer: FrameLayout
) {

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RemoveBackgroundMainEditorBinding {
      // attachToRoot is false so inflate returns the layout's own ConstraintLayout; with true it
      // would return parent and the cast would fail. Attaching is done separately on the next
      // line.
      val root = inflater.inflate(R.layout.remove_background_main_editor, parent, false) as ConstraintLayout
      // With attachToParent true but parent null, nothing is attached and the binding is still
      // returned.
      if (attachToParent) parent?.addView(root)
      // Each requireViewById throws IllegalArgumentException when its id is absent, so a layout
      // missing any of these views fails here at inflate rather than at first use.
      return RemoveBackgroundMainEditorBinding(
        root,
        ViewCompat.requireViewById(root, R.id.toolbar),
        ViewCompat.requireViewById(root, R.id.backButton),
        ViewCompat.requireViewById(root, R.id.undoButton),
        ViewCompat.requireViewById(root, R.id.redoButton),
        ViewCompat.requireViewById(root, R.id.compareButton),
        ViewCompat.requireViewById(root, R.id.panelButton),
        ViewCompat.requireViewById(root, R.id.editorView),
        ViewCompat.requireViewById(root, R.id.miniMap),
        ViewCompat.requireViewById(root, R.id.brushSizePreview),
        ViewCompat.requireViewById(root, R.id.statusOverlay),
        ViewCompat.requireViewById(root, R.id.statusAction),
        ViewCompat.requireViewById(root, R.id.canvasFrame),
        ViewCompat.requireViewById(root, R.id.brushTabs),
        ViewCompat.requireViewById(root, R.id.brushSizeSlider),
        ViewCompat.requireViewById(root, R.id.actionButton),
        ViewCompat.requireViewById(root, R.id.bottomBar),
        ViewCompat.requireViewById(root, R.id.panelContainer)
      )
    }
  }

  /** Covers the screen and takes its touches while work runs; hidden until then. */
  val blockView: View = View(root.context).also {
    // Being clickable, it consumes the touches that land on it, so the views beneath it don't get
    // them while it is shown.
    it.isClickable = true
    // GONE takes no space and receives no touches until some code makes it visible.
    it.visibility = View.GONE
    // Added as the root's last child, so in child order it comes after all inflated views.
    // Building a second binding on the same root adds a second blocker.
    root.addView(it, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
  }
}
