/*
 * Dispatches four remove-object screen actions, chosen by the type fixed at construction. Type 0
 * toggles super erase in the view model when the feature is enabled; otherwise it shows the
 * premium dialog and registers a result listener that holds a type-1 instance of this same class.
 * Type 1 takes a Boolean, checks the super-erase menu item and opens the super erase dialog when
 * it is true. Type 2 takes a brush type and sets the tool. Any other type takes an Int mode,
 * clears the selection for mode 2 and logs lasso or brush use. Each branch casts p1 to the type it
 * expects, so a mismatched argument throws ClassCastException.
 */
package app.erase

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.analytics.FirebaseAnalyticsHelper
import app.brush.BrushType
import app.listeners.PremiumResultListener
import app.premium.PremiumDialog
import app.util.isFeatureEnabled
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView

internal class RemoveObjectCallbacks(
    private val activity: RemoveObjectActivity,
    private val type: Int
) : Function1<Any, kotlin.Unit> {

    override fun invoke(p1: Any): kotlin.Unit {

        when (type) {
            0 -> {
                if (isFeatureEnabled()) {
                    val viewModel = activity.viewModel
                    // toggleSuperErase suspends, so it runs in the view model's scope rather than
                    // on this call.
                    viewModel.viewModelScope.launch {
                        viewModel.toggleSuperErase()
                    }
                } else {
                    val fragmentManager = activity.supportFragmentManager

                    // The listener gets a type-1 instance, whose branch casts its argument to
                    // Boolean.
                    val callback = RemoveObjectCallbacks(
                        activity = activity,
                        type = 1
                    )

                    val dialog: DialogFragment = PremiumDialog()

                    // The listener is registered with the activity as its lifecycle owner before
                    // the dialog shows. A result under "premium_result" is then delivered only
                    // while the activity is at least started, and the listener goes away when the
                    // activity is destroyed.
                    fragmentManager.setFragmentResultListener(
                        "premium_result",
                        activity,
                        PremiumResultListener(callback, 24)
                    )

                    dialog.show(fragmentManager, null)
                }

            }

            1 -> {
                val isApplied = p1 as Boolean

                val binding = activity.binding
                // The menu follows the Boolean in both cases; only true opens the dialog.
                binding.bottomMenu.setSuperEraseChecked(isApplied)

                if (isApplied) {
                    val fragmentManager = activity.supportFragmentManager
                    val dialog = SuperEraseDialog()
                    dialog.show(fragmentManager, null)
                }

            }

            2 -> {
                val selectedTool = p1 as BrushType

                val binding = activity.binding
                val tool = binding.padView
                tool.brushState.brushType = selectedTool
                // Only RESTORE puts the drawing view in restore mode; every other brush type turns
                // it off.
                val isRestore = selectedTool == BrushType.RESTORE
                (tool.binding.snapDrawingView as SnapDrawingView).isRestoreMode = isRestore

            }


            else -> {
                val mode = p1 as Int

                if (mode == 2) {
                    val binding = activity.binding
                    val tool = binding.padView
                    val brushView = tool.binding.snapDrawingView as SnapDrawingView
                    val selectedMaskIds = brushView.selectedMaskIds

                    // Mode 2 drops every selected mask id, the lasso outline and the drawn paths,
                    // and redraws. Only after that are the pad view's brush actions cleared.
                    selectedMaskIds.clear()
                    brushView.lassoPoints = null
                    brushView.resetPaths()
                    brushView.invalidate()

                    val binding2 = activity.binding
                    val tool2 = binding2.padView
                    tool2.clearBrushActions()
                }

                // 1 is the lasso tool, any other mode the brush
                if (mode == 1) {
                    val sessionId = activity.sessionId
                    val params = Bundle()
                    params.putString("session_id", sessionId)
                    FirebaseAnalyticsHelper.getInstance().client.zzy("REMOVE_OBJECT_MANUAL_CLICK_LASSO", params)
                } else {
                    val sessionId = activity.sessionId
                    val params = Bundle()
                    params.putString("session_id", sessionId)
                    FirebaseAnalyticsHelper.getInstance().client.zzy("REMOVE_OBJECT_MANUAL_CLICK_BRUSH", params)
                }

            }
        }

        return kotlin.Unit
    }
}
