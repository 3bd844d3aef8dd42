/*
 * Handles results from launched activities, with kind choosing the behavior. Kind 0 takes the
 * returned image URI, writes it into the collage slot selected in the view model's collageUi
 * state, and then calls applyChanges. Any other kind calls observeState again after a successful
 * result.
 */
package minebex.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ixvelio.app.remove.screen.minebex.MineBexActivity

class ActivityResultHandler(val activity: MineBexActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    // A missing intent or URI leaves the state untouched. So does having no
                    // selected slot, which is checked on the next line.
                    val uri = result.data?.data ?: return
                    val vm = activity.viewModel
                    val selected = vm.collageUi.value.selected ?: return
                    val name = selected.label
                    // Replace the image of the selected slot, or add a new entry if the slot has none yet
                    // Retries until compareAndSet wins; the list is rebuilt from each fresh read.
                    while (true) {
                        val current = vm.collageUi.value
                        val existing = current.items.find { it.key == name }
                        // Slots are matched by label. If a slot labeled 'A' exists, its URI is
                        // replaced in place. Otherwise a new item keyed 'A' is appended to the end
                        // of the list.
                        val updated = (existing ?: CollageImage(key = name, uri = uri)).copy(uri = uri)
                        val currentList = current.items.toMutableList()
                        val existingIndex = currentList.indexOfFirst { it.key == name }
                        if (existingIndex != -1) currentList[existingIndex] = updated else currentList.add(updated)
                        if (vm.collageUi.compareAndSet(current, current.copy(items = currentList))) break
                    }
                    vm.applyChanges()
                }
            }
            else -> {
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    activity.observeState()
                }
            }
        }
    }
}
