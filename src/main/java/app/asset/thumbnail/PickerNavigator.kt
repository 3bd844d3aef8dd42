package app.asset.thumbnail

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import target.PickerTarget

/** Opens the screens the picker hands its picks on to, and sets the grid up for a target. */
class PickerNavigator(private val activity: AssetPickerActivity) {
    val context: Context
        get() = activity

    fun launch(intent: Intent) {
        activity.startActivity(intent)
    }

    /**
     * Loads the grid's assets for [target]; with [selectItem] and an [itemId] (a deep link's
     * "item_id"), the asset of that MediaStore id is picked once loaded.
     */
    suspend fun setup(target: PickerTarget, selectItem: Boolean, itemId: String?) {
        val assets = activity.viewModel.assets
        activity.viewModel.loadAssets()
        val id = itemId?.toLongOrNull() ?: return
        if (!selectItem) return
        // The load runs in the view model; waits a short while for the item to appear in it.
        val loaded = withTimeoutOrNull(5_000L) { assets.first { list -> list.any { it.id == id } } } ?: return
        loaded.firstOrNull { it.id == id }?.let { activity.onAssetSelected(it) }
    }
}
