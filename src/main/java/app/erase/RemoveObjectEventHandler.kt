/*
 * Routes two-argument events from the remove-object screen, chosen by the type fixed at
 * construction. Type 0 shows or hides the brush size preview; when shown, it sizes the preview and
 * sets the pad view's brush size and radius. Type 1 and the default type each log a select or
 * deselect event for a mask id and then change the selection: type 1 toggles the id in the drawing
 * view, and the default sets it in the object list. Type 2 hands a list of ids and a flag to the
 * pad view. Every branch casts both arguments, so callers must pass matching types.
 */
package app.erase

import android.os.Bundle
import android.view.View
import app.analytics.FirebaseAnalyticsHelper
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView

internal class RemoveObjectEventHandler(
    private val activity: RemoveObjectActivity,
    private val type: Int
) : Function2<Any, Any, kotlin.Unit> {

    override fun invoke(p1: Any, p2: Any): kotlin.Unit {

        when (type) {
            0 -> {
                val isVisible = p1 as Boolean
                val sizeValue = p2 as Int

                if (isVisible) {
                    activity.binding.brushSizePreview.visibility = View.VISIBLE

                    val binding = activity.binding
                    val binding2 = binding.brushSizePreview
                    val layoutParams = binding2.layoutParams

                    // Width and height get the same value, so the preview is a square sizeValue
                    // pixels wide. The params are assigned back so the view lays out again with
                    // them.
                    layoutParams.width = sizeValue
                    layoutParams.height = sizeValue

                    activity.binding.brushSizePreview.layoutParams = layoutParams
                    activity.binding.brushSizePreview.invalidate()

                    val binding5 = activity.binding
                    val binding6 = binding5.padView

                    val size = sizeValue.toFloat()
                    binding6.brushSize = size

                    val engine = binding6.engine

                    // Brush size on screen converted into image coordinates, halved to a radius
                    val originalBrushSize = size / binding6.realZoom / 2

                    // For example, a sizeValue of 60 at realZoom 2 gives a radius of 60 / 2 / 2 =
                    // 15.
                    binding6.brushState.radius = originalBrushSize

                    val sessionId = activity.sessionId
                    val sliderAct = Bundle()

                    sliderAct.putString("session_id", sessionId)
                    // This is logged on each call with isVisible true; hiding the preview logs
                    // nothing.
                    FirebaseAnalyticsHelper
                        .getInstance()
                        .client
                        .zzy(
                            "REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER",
                            sliderAct
                        )
                } else {
                    activity.binding.brushSizePreview.visibility = View.GONE
                }

            }

            1 -> {
                val maskId = p1 as String
                val isSelected = p2 as Boolean

                if (isSelected) {

                    val sessionId = activity.sessionId
                    // maskId must be a decimal integer string, or toInt throws before anything is
                    // logged or changed.
                    val maskIdInt = maskId.toInt()

                    val params = Bundle()

                    params.putString("session_id", sessionId)
                    params.putInt("mask_id", maskIdInt)

                    FirebaseAnalyticsHelper
                        .getInstance()
                        .client
                        .zzy(
                            "REMOVE_OBJECT_OBJECT_SELECT",
                            params
                        )
                } else {

                    val sessionId = activity.sessionId
                    val maskIdInt = maskId.toInt()

                    val params = Bundle()

                    params.putString("session_id", sessionId)
                    params.putInt("mask_id", maskIdInt)

                    FirebaseAnalyticsHelper
                        .getInstance()
                        .client
                        .zzy(
                            "REMOVE_OBJECT_OBJECT_DESELECT",
                            params
                        )
                }

                val binding = activity.binding
                val binding2 = binding.padView

                val binding3 = binding2.binding
                val list = binding3.snapDrawingView as SnapDrawingView

                val selectedIds = list.selectedMaskIds

                // The id is toggled against the drawing view's set whatever isSelected says; the
                // flag only chooses which event is logged. For example, an id already in the set
                // is removed even when isSelected is true.
                val contains = selectedIds.contains(maskId)

                if (contains) {
                    selectedIds.remove(maskId)
                } else {
                    selectedIds.add(maskId)
                }

                // The view redraws with the new set before the activity refreshes its selection.
                list.invalidate()

                activity.refreshSelection()

            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val lastId = p1 as List<String>
                val selected = p2 as Boolean

                val binding = activity.binding
                val binding2 = binding.padView

                // The list and flag pass through unchanged, and the activity's masks are refreshed
                // after the pad view updates.
                binding2.updateSelectedMasks(lastId, selected)

                activity.refreshMasks()

            }

            else -> {
                val maskId = p1 as String
                val isSelected = p2 as Boolean

                if (isSelected) {

                    val sessionId = activity.sessionId
                    val maskIdInt = maskId.toInt()

                    val params = Bundle()
                    params.putString("session_id", sessionId)
                    params.putInt("mask_id", maskIdInt)

                    FirebaseAnalyticsHelper
                        .getInstance()
                        .client
                        .zzy(
                            "REMOVE_OBJECT_OBJECT_SELECT_MASK",
                            params
                        )
                } else {

                    val sessionId = activity.sessionId
                    val maskIdInt = maskId.toInt()

                    val params = Bundle()

                    params.putString("session_id", sessionId)
                    params.putInt("mask_id", maskIdInt)

                    FirebaseAnalyticsHelper
                        .getInstance()
                        .client
                        .zzy(
                            "REMOVE_OBJECT_OBJECT_DESELECT_MASK",
                            params
                        )
                }

                val binding = activity.binding
                val binding2 = binding.objectListView

                // Here the id is read as an item index in the object list and set to exactly
                // isSelected, not toggled as in type 1.
                val indexValue = maskId.toInt()
                binding2.setItemSelected(indexValue, isSelected)

                activity.refreshSelection()

                val viewModel = activity.viewModel
                // After each pick in the list, the view state's isOpenSelected goes back to false.
                viewModel.resetSelection()

            }
        }

        return kotlin.Unit
    }
}
