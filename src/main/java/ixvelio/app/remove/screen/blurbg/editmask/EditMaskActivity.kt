/*
 * Runs a mask-editing screen around a RemoveBackgroundEditorView. onCreate inflates the layout,
 * looks up every required child view, fills an EditMaskBinding, and throws with the resource name
 * of the first view it cannot find. It then wires the toolbar, buttons, brush callback, compare
 * touch, tabs and slider, attaches the mini map, and gives the editor new undo and redo bitmap
 * stacks. setCanvasSize makes the canvas square, and updateUndoRedoButtons copies the editor's
 * canUndo and canRedo into the buttons. Every other method reads binding, so it may only be called
 * after onCreate has assigned it.
 */
package ixvelio.app.remove.screen.blurbg.editmask

import app.editor.BrushChangeCallback
import app.editor.CompareTouchListener
import app.editor.SliderChangeListener
import app.editor.SliderListener
import Cf.TabSelectedCallback
import M7.EditMaskBinding
import Td.EditorTabItemBinding
import Yd.bAK.aDxeJzB
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import java.util.Stack
import kotlinx.coroutines.launch
import app.account.ImageUtils
import ixvelio.app.remove.customview.MiniMapImageView
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import viewtools.ViewUtils
import we.EditMaskClickListener
import we.EditMaskSetupCoroutine
import org.koin.android.ext.android.inject

class EditMaskActivity : AppCompatActivity() {
    /**
     * This is lateinit and assigned only on the success path of onCreate, so reading it earlier,
     * or after a failed lookup, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditMaskBinding
    /**
     * Koin resolves this on first access, not at construction, and SYNCHRONIZED makes concurrent
     * first accesses share one resolved instance.
     */
    val fileManager: ImageUtils by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Sizes the container as a width by width square and passes the same width to the editor, so
     * 1080 gives a 1080 by 1080 canvas.
     */
    fun setCanvasSize(width: Int) {
        val canvasContainer: View = binding.canvasContainer as View
        val layoutParams: ViewGroup.LayoutParams? = canvasContainer.getLayoutParams()
        if (layoutParams != null) {
            // The cast assumes the container sits directly in a ConstraintLayout; with any other
            // parameter type it throws ClassCastException.
            val layoutParams2: ViewGroup.MarginLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.width = width
            layoutParams2.height = width
            // The layout params are set back on the view because only that triggers a new layout
            // pass with the changed size.
            canvasContainer.setLayoutParams(layoutParams2)
            (binding.editorView as RemoveBackgroundEditorView).setCanvasSize(width)
            return
        }
        // This is reached only when the container has no layout params.
        throw NullPointerException(aDxeJzB.wxmgWQmNqlQzB)
    }

    /**
     * Call this after every change to the editor's history so the enabled state of both buttons
     * matches what the editor can undo and redo.
     */
    fun updateUndoRedoButtons() {
        (binding.undoButton as ImageButton).setEnabled((binding.editorView as RemoveBackgroundEditorView).canUndo())
        (binding.redoButton as ImageButton).setEnabled((binding.editorView as RemoveBackgroundEditorView).canRedo())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and is not attached. setContentView below is what
        // attaches it.
        val root = layoutInflater.inflate(2131558435, null, false)
        // Tìm từng view con; thiếu view nào thì báo lỗi kèm ID của view đó
        var missingId = 2131361909
        val buttonHelper = ViewBindings.findChildViewById<ImageButton>(root, 2131361909)
        if (buttonHelper != null) {
            missingId = 2131361943
            val layout = ViewBindings.findChildViewById<ConstraintLayout>(root, 2131361943)
            if (layout != null) {
                missingId = 2131361970
                val canvasContainer = ViewBindings.findChildViewById<View>(root, 2131361970)
                if (canvasContainer != null) {
                    missingId = 2131361971
                    // This TextView is only checked for presence and is not stored in the binding.
                    if (ViewBindings.findChildViewById<TextView>(root, 2131361971) != null) {
                        missingId = 2131362165
                        val doneButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131362165)
                        if (doneButton != null) {
                            missingId = 2131362789
                            val miniMapView = ViewBindings.findChildViewById<MiniMapImageView>(root, 2131362789)
                            if (miniMapView != null) {
                                missingId = 2131362902
                                val buttonHelper2 = ViewBindings.findChildViewById<ImageButton>(root, 2131362902)
                                if (buttonHelper2 != null) {
                                    missingId = 2131362944
                                    val redoButton = ViewBindings.findChildViewById<ImageButton>(root, 2131362944)
                                    if (redoButton != null) {
                                        missingId = 2131363090
                                        val slider = ViewBindings.findChildViewById<Slider>(root, 2131363090)
                                        if (slider != null) {
                                            missingId = 2131363187
                                            val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, 2131363187)
                                            if (tabLayout != null) {
                                                missingId = 2131363270
                                                val toolbar = ViewBindings.findChildViewById<Toolbar>(root, 2131363270)
                                                if (toolbar != null) {
                                                    missingId = 2131363386
                                                    val undoButton = ViewBindings.findChildViewById<ImageButton>(root, 2131363386)
                                                    if (undoButton != null) {
                                                        missingId = 2131363417
                                                        val editorView =
                                                            ViewBindings.findChildViewById<RemoveBackgroundEditorView>(root, 2131363417)
                                                        if (editorView != null) {
                                                            // The cast requires the inflated root to be a
                                                            // ConstraintLayout, otherwise ClassCastException is
                                                            // thrown.
                                                            val rootLayout = root as ConstraintLayout
                                                            val editMaskBinding = EditMaskBinding(0)
                                                            editMaskBinding.buttonHelper = buttonHelper
                                                            editMaskBinding.layout = layout
                                                            editMaskBinding.canvasContainer = canvasContainer
                                                            editMaskBinding.doneButton = doneButton
                                                            editMaskBinding.miniMapView = miniMapView
                                                            editMaskBinding.buttonHelper2 = buttonHelper2
                                                            editMaskBinding.redoButton = redoButton
                                                            editMaskBinding.slider = slider
                                                            editMaskBinding.tabLayout = tabLayout
                                                            editMaskBinding.toolbar = toolbar
                                                            editMaskBinding.undoButton = undoButton
                                                            editMaskBinding.editorView = editorView
                                                            // binding is assigned before setContentView and
                                                            // before any listener is registered, so callbacks
                                                            // that read it always see a filled binding.
                                                            binding = editMaskBinding
                                                            setContentView(rootLayout)
                                                            (binding.buttonHelper as ImageButton)
                                                                .setOnClickListener(EditMaskClickListener(this, 1))

                                                            // The toolbar is configured only after
                                                            // setContentView has attached the views.
                                                            ViewUtils.setupToolbar(binding.toolbar as Toolbar)

                                                            // Thiết lập sự kiện onBrushChange từ view...
                                                            (binding.editorView as RemoveBackgroundEditorView)
                                                                .setOnBrushChangeListener(BrushChangeCallback(this, 17))

                                                            // Gắn MiniMapImageView cho editor
                                                            val miniMap = binding.miniMapView as MiniMapImageView
                                                            (binding.editorView as RemoveBackgroundEditorView)
                                                                .setMiniMapView(miniMap)

                                                            // lifecycleScope dispatches on
                                                            // Dispatchers.Main.immediate, so this block starts
                                                            // running right away, up to its first suspension,
                                                            // before the history stacks, tabs and slider below
                                                            // are set up. The job is cancelled when the activity
                                                            // is destroyed.
                                                            lifecycleScope.launch(block = EditMaskSetupCoroutine(this, null))

                                                            (binding.buttonHelper2 as ImageButton)
                                                                .setOnTouchListener(CompareTouchListener(this, 17))

                                                            // ---- Xử lý nút Quay lại và Tiếp tục ----

                                                            // Nút Undo
                                                            (binding.undoButton as ImageButton)
                                                                .setOnClickListener(EditMaskClickListener(this, 2))

                                                            // Nút Redo
                                                            (binding.redoButton as ImageButton)
                                                                .setOnClickListener(EditMaskClickListener(this, 3))

                                                            // Each onCreate creates fresh, empty stacks, so undo
                                                            // history does not survive recreating the activity.
                                                            // The editor keeps references to these stack
                                                            // objects.
                                                            val undoStack = Stack<Bitmap>()
                                                            val redoStack = Stack<Bitmap>()
                                                            (binding.editorView as RemoveBackgroundEditorView)
                                                                .setHistoryStacks(undoStack, redoStack)
                                                            // This runs once right after the stacks are
                                                            // installed, so the buttons start in whatever state
                                                            // the editor reports for the empty history.
                                                            updateUndoRedoButtons()

                                                            // TabLayout
                                                            val tab1 = (binding.tabLayout as TabLayout).getTabAt(0)
                                                            tab1?.let {
                                                                val label = getString(2132018577)
                                                                val tabBinding =
                                                                    EditorTabItemBinding.inflate(LayoutInflater.from(this))
                                                                // Each tab gets its own inflated item, because one
                                                                // view cannot be the custom view of two tabs.
                                                                tabBinding.label.setText(label)
                                                                val iconResId = 2131231349
                                                                // The icon is drawn at its intrinsic size on the
                                                                // left of the label. The zeros leave the other three
                                                                // sides without a drawable.
                                                                tabBinding.label.setCompoundDrawablesWithIntrinsicBounds(
                                                                    iconResId, 0, 0, 0
                                                                )
                                                                // Only the label view, not the binding's root,
                                                                // becomes the tab's custom view.
                                                                it.setCustomView(tabBinding.label)
                                                            }
                                                            val tab2 = (binding.tabLayout as TabLayout).getTabAt(1)
                                                            tab2?.let {
                                                                val label = getString(2132018578)
                                                                val tabBinding =
                                                                    EditorTabItemBinding.inflate(LayoutInflater.from(this))
                                                                tabBinding.label.setText(label)
                                                                val iconResId = 2131231506
                                                                tabBinding.label.setCompoundDrawablesWithIntrinsicBounds(
                                                                    iconResId, 0, 0, 0
                                                                )
                                                                it.setCustomView(tabBinding.label)
                                                            }
                                                            (binding.tabLayout as TabLayout).addOnTabSelectedListener(TabSelectedCallback(this, 11))
                                                            val tab = (binding.tabLayout as TabLayout).getTabAt(0)
                                                            if (tab != null) {
                                                                // This selects the first tab when the screen opens.
                                                                tab.select()
                                                            }
                                                            val mOnChangeListener =
                                                                SliderListener(
                                                                    this@EditMaskActivity,
                                                                    9
                                                                )
                                                            val sliderView = binding.slider as Slider
                                                            // The touch listener receives start and stop events
                                                            // of a drag. The change listener added next receives
                                                            // every value change, including changes made from
                                                            // code.
                                                            sliderView.addOnSliderTouchListener(mOnChangeListener)
                                                            sliderView.addOnChangeListener(SliderChangeListener(this@EditMaskActivity, 12))
                                                            (binding.canvasContainer as View).setVisibility(8)
                                                            // The layout is styled with 16f, after binding holds
                                                            // all views.
                                                            ViewUtils.styleLayout(binding.layout as ConstraintLayout, 16.0f)
                                                            (binding.doneButton as MaterialButton)
                                                                .setOnClickListener(EditMaskClickListener(this, 0))
                                                            // This return is the only way onCreate completes
                                                            // normally. Every failed lookup falls through to the
                                                            // throw below.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into the package:type/entry form. If that ID has no
        // resource, it throws Resources.NotFoundException instead.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /** Sets the brush width and shows it in the preview. */
    fun updateBrushSize(size: Int) {
        // The editor's brushSize is updated first, and then the label shows the number in decimal,
        // so 24 is shown as "24".
        binding.editorView.brushSize = size
        binding.brushSizePreview.text = size.toString()
    }
}
