/*
 * Handles two clicks on the remove-object screen, chosen by the type fixed at construction. Type 0
 * shows loading, gathers the pad view's selected ids, object types, brush bitmap and restore mask,
 * submits them to the view model as one erase and then closes the selection. Any other type
 * collapses the sliding panel.
 */
package app.erase

import android.view.View
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView

internal class RemoveObjectClickListener(
    private val activity: RemoveObjectActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (type) {
            0 -> {

                val message = activity.getString(R.string.title_consumable_1)

                // submitErase only launches a coroutine, so this method returns while the erase
                // request is still running; loading stays shown until something else hides it.
                activity.showLoading(message)

                val viewModel = activity.viewModel
                val screenBinding = activity.binding
                val ids = screenBinding.padView.getSelectedIds()
                val objectTypes = activity.binding.padView.getSelectedObjectTypes()
                val brushBitmap = activity.binding.padView.getBrushBitmap()
                val restoreMask = activity.binding.padView.getRestoreMaskBitmap()

                val sessionBinding = activity.binding
                val drawingView = sessionBinding.padView.binding.snapDrawingView as SnapDrawingView
                val isBrushErasing = drawingView.hasBrushMask()

                val binding = activity.binding
                val binding2 = binding.padView
                val binding3 = binding2.binding
                val drawingView2 = binding3.snapDrawingView as SnapDrawingView
                val isRestoreMode = drawingView2.hasRestoreMask()

                // isManual comes from whether the drawing view has a brush mask, and superErase
                // from whether it has a restore mask.
                viewModel.submitErase(
                    selectedIds = ids,
                    selectedObjects = objectTypes,
                    maskBitmap = brushBitmap,
                    restoreBitmap = restoreMask,
                    isManual = isBrushErasing,
                    superErase = isRestoreMode
                )

                val viewModel2 = activity.viewModel
                // resetSelection sets isOpenSelected to false in the view state.
                viewModel2.resetSelection()

            }


            else -> {

                val panel = activity.slidingPanel
                // When there is no sliding panel, the click does nothing.
                panel?.setExpanded(false)
            }
        }
    }
}
