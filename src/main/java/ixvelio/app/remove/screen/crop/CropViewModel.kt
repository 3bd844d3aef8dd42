package ixvelio.app.remove.screen.crop

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * View model of the crop screen: the menu's state, the view that crops, and the undoable
 * [CropAction]s, the first being the photo as opened.
 */
class CropViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {

    val uiState = MutableStateFlow(UiState(listOf(DefaultCropItem, Rotate, Flip)))

    lateinit var cropper: Cropper

    private val actions = arrayListOf(CropAction(DefaultCropItem, 0, false))
    private val undone = ArrayList<CropAction>()

    /** Keeps [action], which the cropper has just taken, as a step; the step already shown is not kept again. */
    fun record(action: CropAction) {
        if (action == actions.last()) return
        actions.add(action)
        undone.clear()
        uiState.update { it.copy(canUndo = true, canRedo = false) }
    }

    fun undo() {
        if (actions.size < 2) return
        undone.add(actions.removeAt(actions.lastIndex))
        show(actions.last())
    }

    fun redo() {
        val action = undone.removeLastOrNull() ?: return
        actions.add(action)
        show(action)
    }

    private fun show(action: CropAction) {
        cropper.applyTransform(action)
        uiState.update {
            it.copy(
                selectedItem = action.cropItem,
                degree = action.degree,
                isFlipped = action.isFlipped,
                cropRect = cropper.getCropRect(),
                imageRect = cropper.getImageRect(),
                canUndo = actions.size > 1,
                canRedo = undone.isNotEmpty(),
            )
        }
    }
}
