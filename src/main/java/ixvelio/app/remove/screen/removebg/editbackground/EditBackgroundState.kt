package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import editor.EditorSelection
import model.ItemInfo
import transform.TransformInfo

/**
 * What the edit-background screen shows: the cut-out object, the background groups and the chosen
 * background (its group and its colour or photo url), with its opacity, blur and transform.
 */
data class EditBackgroundState(
    val objectBitmap: Bitmap? = null,
    val groups: List<EditBackgroundArguments>? = null,
    val selectedGroupIndex: Int = 0,
    val selectedItem: Pair<EditBackgroundArguments, String>? = null,
    val opacity: Float = 1f,
    val blur: Float = 0f,
    val selection: EditorSelection? = null,
    val backgroundInfo: ItemInfo? = null,
    /** The background layer's transform as the view last reported it (ApplyTransformCoroutine). */
    val transformInfo: TransformInfo? = null,
    /** The view model's stateFlow as EditBackgroundObserver maps it. */
    val mappedState: Int? = null
) {
    companion object {
        /**
         * A copy with the values whose bit in [mask] is clear, by position: 0 objectBitmap,
         * 1 groups, 2 selectedGroupIndex, 3 selectedItem, 4 opacity, 5 blur, 6 selection,
         * 7 backgroundInfo, 9 transformInfo, 11 mappedState. Positions 8 and 10 name nothing this
         * state keeps; their values are not read.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copy(
            state: EditBackgroundState,
            objectBitmap: Bitmap?,
            groups: List<EditBackgroundArguments>?,
            selectedGroupIndex: Int,
            selectedItem: Pair<*, *>?,
            opacity: Float,
            blur: Float,
            selection: EditorSelection?,
            backgroundInfo: ItemInfo?,
            unused8: Boolean,
            transformInfo: TransformInfo?,
            unused10: Any?,
            mappedState: Int?,
            mask: Int,
        ): EditBackgroundState = state.copy(
            objectBitmap = if (mask and 1 == 0) objectBitmap else state.objectBitmap,
            groups = if (mask and 2 == 0) groups else state.groups,
            selectedGroupIndex = if (mask and 4 == 0) selectedGroupIndex else state.selectedGroupIndex,
            selectedItem = if (mask and 8 == 0) selectedItem as Pair<EditBackgroundArguments, String>? else state.selectedItem,
            opacity = if (mask and 16 == 0) opacity else state.opacity,
            blur = if (mask and 32 == 0) blur else state.blur,
            selection = if (mask and 64 == 0) selection else state.selection,
            backgroundInfo = if (mask and 128 == 0) backgroundInfo else state.backgroundInfo,
            transformInfo = if (mask and 512 == 0) transformInfo else state.transformInfo,
            mappedState = if (mask and 2048 == 0) mappedState else state.mappedState,
        )
    }
}
