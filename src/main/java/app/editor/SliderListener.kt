/*
 * Handles touch start and release on sliders for several screens, and kind decides which type
 * target is cast to. The brush kinds (1, 3 and every unlisted kind) show a size preview when a
 * touch starts and hide it on release, passing the slider value truncated to an Int both times.
 * Kind 2 instead reports true and then false to a callback. The other kinds either prepare the
 * screen on touch start or commit a value on release. target must be the type its kind expects, or
 * the cast throws ClassCastException.
 */
package app.editor

import android.view.View
import app.binding.SwitchRowBinding
import com.google.android.material.slider.Slider
import com.google.android.material.slider.Slider.OnSliderTouchListener
import com.google.android.material.switchmaterial.SwitchMaterial
import ixvelio.app.remove.customview.ManualToolsView
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.selective.SelectiveAdjustHandler
import ixvelio.app.remove.screen.selective.SelectiveEditorAdjustMenu
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView

// One touch listener shared by several screens; kind selects the target's behaviour
class SliderListener(
    val target: Any,
    val kind: Int
) : OnSliderTouchListener {

    // Touch started
    override fun onStartTrackingTouch(view: Slider) {
        // Kinds 0, 4 and 5 do nothing on touch start and act only on release.
        when (kind) {
            0 -> Unit
            1 -> {
                val slider = view as Slider
                val activity = target as MelvoVanRemoveBackgroundMainEditorActivity
                activity.binding.brushSizePreview.visibility = View.VISIBLE
                activity.setBrushSize(slider.value.toInt())
            }
            // true marks the start of a touch; release sends false with the final size. The
            // callback is skipped when it is null.
            2 -> (target as ManualToolsView).onBrushSizeChanged?.invoke(true, (view as Slider).value.toInt())
            3 -> {
                val slider = view as Slider
                val fragment = target as RemoveBackgroundMainEditorFragment
                // Throws NullPointerException if the fragment's viewBinding is null when the touch
                // starts.
                fragment.viewBinding!!.brushSizePreview.visibility = View.VISIBLE
                fragment.setBrushSize(slider.value.toInt())
            }
            4 -> Unit
            5 -> Unit
            // The same call runs on release with true, so the flag tells the start of a drag from
            // its end.
            6 -> (target as EditBackgroundFragment).viewModel.applySliderValue((view as Slider).value, false)
            7 -> {
                val listener = (target as SelectiveEditorAdjustMenu).listener
                // The mask is hidden only when a listener is set, and that listener must be a
                // SelectiveAdjustHandler.
                if (listener != null) {
                    (listener as SelectiveAdjustHandler).activity.binding.editorView.maskPointBoardView.showMask(false)
                }
            }
            // Touching the slider turns the row's switch on before any value is committed.
            8 -> (((target as EditorSubmenuAdjustView).binding.switchRow as SwitchRowBinding).switchView as SwitchMaterial).isChecked = true
            else -> {
                // Every kind not listed above, including negative values and 9 or higher, treats
                // target as EditMaskActivity.
                val slider = view as Slider
                val activity = target as EditMaskActivity
                (activity.binding.brushSizePreview as View).visibility = View.VISIBLE
                activity.updateBrushSize(slider.value.toInt())
            }
        }
    }

    // Touch stopped
    override fun onStopTrackingTouch(view: Slider) {
        when (kind) {
            // Example: filter A was applied at 100 by applyFilter, and the slider is released at
            // 40, so A is reapplied at 40. Nothing happens if there is no filter state or it holds
            // no item.
            0 -> {
                val slider = view as Slider
                val viewModel = (target as MainEditorActivity).viewModel
                val value = slider.value
                val lutState = viewModel.editorState.value.lutState
                if (lutState != null) {
                    val item = lutState.item
                    if (item != null) {
                        viewModel.applyFilter(item, value)
                    }
                }
            }
            1 -> {
                val slider = view as Slider
                val activity = target as MelvoVanRemoveBackgroundMainEditorActivity
                activity.binding.brushSizePreview.visibility = View.GONE
                activity.setBrushSize(slider.value.toInt())
            }
            2 -> (target as ManualToolsView).onBrushSizeChanged?.invoke(false, (view as Slider).value.toInt())
            3 -> {
                val slider = view as Slider
                val fragment = target as RemoveBackgroundMainEditorFragment
                fragment.viewBinding!!.brushSizePreview.visibility = View.GONE
                fragment.setBrushSize(slider.value.toInt())
            }
            // The blur preview is rendered only when the touch ends.
            4 -> (target as BlurBgActivity).viewModel.renderPreview()
            5 -> {
                val menuView = target as AdjustMenuView
                val listener = menuView.listener
                if (listener != null) {
                    // Throws NullPointerException if a listener is set while the adjust list has
                    // no selected item.
                    val selectedItem = menuView.adjustList.selectedItem
                    listener.applyAdjustment(selectedItem!!)
                }
            }
            6 -> (target as EditBackgroundFragment).viewModel.applySliderValue((view as Slider).value, true)
            7 -> {
                val menu = target as SelectiveEditorAdjustMenu
                val listener = menu.listener
                if (listener != null) {
                    // The same rule applies here: with a listener set and no selected item, the !!
                    // throws.
                    val selectedItem = menu.getSelectedItem()
                    (listener as SelectiveAdjustHandler).onAdjustChanged(selectedItem!!)
                }
            }
            // Commits the submenu's adjustment on release, after touch start has turned the switch
            // on.
            8 -> (target as EditorSubmenuAdjustView).commitAdjust()
            else -> {
                val slider = view as Slider
                val activity = target as EditMaskActivity
                (activity.binding.brushSizePreview as View).visibility = View.GONE
                activity.updateBrushSize(slider.value.toInt())
            }
        }
    }

}
