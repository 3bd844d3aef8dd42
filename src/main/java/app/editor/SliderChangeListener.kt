/*
 * Routes Material slider value changes to the screen that owns the slider, with one branch per
 * screen type, so a single listener class serves many editors. Each branch casts the held object
 * to its screen and pushes the new value into that screen's filter, brush, view model or
 * adjustment controller. It then refreshes or notifies as that screen needs. Filter branches call
 * refresh on the GPU image view after the change so the preview is redrawn.
 */
package app.editor

import android.widget.ImageButton
import androidx.core.os.bundleOf
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import helpers.hasChanges
import ixvelio.app.remove.customview.ManualToolsView
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.passportmaker.screen.editor.preview.PassportMakerEditorPreviewActivity
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.editor.adjustment.onItemsChanged
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.selective.SelectiveEditorAdjustMenu
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import ixvelio.app.remove.melvovan.customview.slider.SnapSlider
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialog
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView

// One slider listener shared by several screens; [key] selects the screen behind [objectHandle].
class SliderChangeListener(
    private val objectHandle: Any,
    private val key: Int
): Slider.OnChangeListener {

    /**
     * Fires for programmatic and user changes alike; only the passport opacity branch checks
     * fromUser itself, and two branches forward it to their views.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when(key) {
            0 -> {
                (objectHandle as MainEditorActivity).run {
                    val filter = this.filter
                    // The slider value is divided by 100, so 75 becomes intensity 0.75; the stored
                    // intensity is then passed to update together with the unchanged strength.
                    filter.intensity = value / 100f
                    filter.update(filter.intensity, filter.strength)
                    (binding.layoutEditor.layoutImage.gpuImageView as SnapGPUImageView).refresh()
                }
            }
            // Brush branches truncate the float, so 12.9 becomes size 12.
            1 -> {
                (objectHandle as MelvoVanRemoveBackgroundMainEditorActivity).updateBrushSize(value.toInt())
            }
            // The callback is optional, and with none set the change is dropped; its first
            // argument is always true here.
            2 -> {
                (objectHandle as ManualToolsView).onBrushSizeChanged?.invoke(true, value.toInt())
            }
            3 -> {
                (objectHandle as RemoveBackgroundMainEditorFragment).updateBrushSize(value.toInt())
            }
            4 -> {
                // Programmatic changes are ignored, so setting the slider in code neither rewrites
                // the item nor logs an event.
                if (fromUser) {
                    (objectHandle as PassportMakerEditorPreviewActivity).run {
                        adjustController.selectedItem?.let { item ->
                            item.value = value
                            val min = item.min
                            // Maps the value to a 0–100 percent of the item's range: min 0, max
                            // 200 and value 50 give 25.
                            val progress = ((value - min) / (item.max - min) * 100).toInt()
                            item.progressListener?.onProgressChanged(progress)
                        }
                        // Opacity uses the raw value truncated, not the percent computed above.
                        val opacity = value.toInt()
                        viewModel.setOpacity(opacity)
                        Firebase.analytics.logEvent(
                            "PASSPORT_MAKER_PREVIEW_RESULT_OPACITY",
                            bundleOf(
                                "opacity" to opacity
                            )
                        )
                    }
                }
            }
            5 -> {
                (objectHandle as BeforeAfterVideoSlider).onSliderValueChange(slider as Slider, value, fromUser)
            }
            // The blur intensity is stored in the view model and also applied directly to the
            // current filter when one exists, then the preview is redrawn.
            6 -> {
                (objectHandle as BlurBgActivity).run {
                    viewModel.setBlurIntensity(value)
                    viewModel.uiState.value.blurFilter?.updateValue(value)
                    (binding.layoutEditor.layoutImage.gpuImageView as SnapGPUImageView).refresh()
                }
            }
            // Only the selected item is updated, yet the whole item list is still reported even
            // when nothing is selected.
            7 -> {
                (objectHandle as AdjustMenuView).run {
                    controller.selectedItem?.updateValue(value)
                    listener?.onItemsChanged(controller.items)
                }
            }
            8 -> {
                (objectHandle as EditBackgroundFragment).viewModel.updateBlur(value, false)
            }
            9 -> {
                (objectHandle as SelectiveEditorAdjustMenu).run {
                    controller.selectedItem?.updateValue(value)
                    listener?.onItemsChanged(controller.items)
                    (binding.resetButton as ImageButton).isEnabled = hasChanges(controller.items)
                }
            }
            10 -> {
                (objectHandle as AddTextDialog).previewTextView.setTextSize(value)
            }
            11 -> {
                (objectHandle as EditorSubmenuAdjustView).onSliderValueChange(slider as SnapSlider, value, fromUser)
            }
            else -> {
                (objectHandle as EditMaskActivity).updateBrushSize(value.toInt())
            }
        }
    }
}
