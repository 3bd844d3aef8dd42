package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import editor.EditorSelection
import model.ItemInfo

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
    val backgroundInfo: ItemInfo? = null
)
