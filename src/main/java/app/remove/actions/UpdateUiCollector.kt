/*
 * Sends each editor UI state from the view model to the activity's updateUi method.
 */
package app.remove.actions

import flows.Flows
import functions.FunctionReference2
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity

class UpdateUiCollector(private val activity: MelvoVanRemoveBackgroundMainEditorActivity) {

    // Feeds every editor UI state into the activity's updateUi.
    suspend fun collectUi() {
        // Suspends until the state flow completes or the coroutine is cancelled, calling updateUi
        // once for each emitted state.
        Flows.collect(
            activity.viewModel.editorUiState,
            FunctionReference2(2, activity, MelvoVanRemoveBackgroundMainEditorActivity::class.java, "updateUi", "updateUi(Lsnapedit/app/remove/screen/removebg/editor/MainEditorUiModel;)V", 4, 9)
        )
    }

}
