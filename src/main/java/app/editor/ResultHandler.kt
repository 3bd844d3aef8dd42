package app.editor

import app.auth.SafeApiCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.LUTItem

class ResultHandler(private val viewModel: AiSuggestionViewModel) {

    private val resultFetcher = ResultFetcher(viewModel)

    @Suppress("UNCHECKED_CAST")
    suspend fun handle() {
        // On success the items are applied and cached. An error is reported only while
        // no service has been used yet.
        when (val result = SafeApiCall { resultFetcher() }.execute() as CustomResult<List<LUTItem>>) {
            is CustomResult.Success -> {
                viewModel.isLoading = false
                viewModel.applyLutItems(result.data)

                val repo = viewModel.stickerRepository
                // The items reach the view model before these cache writes. If a write throws, the
                // UI is already updated but the loaded state below is never set.
                repo.dao.refresh()
                repo.dao.insertAll(result.data)
            }
            is CustomResult.Error -> {
                if (viewModel.usedServices.isEmpty()) {
                    viewModel.handleErrorResult(result)
                }
            }
        }
        // This runs after both success and error, but not if an exception escapes above.
        updateLoadingComplete()
    }

    // Atomically switches the state flow to the loaded state
    private fun updateLoadingComplete() {
        // The loop retries when another writer changes the value between the read and
        // compareAndSet. It always ends at LoadedState.
        do {
            val current = viewModel.stateFlow.value
            val updated = LoadedState(ArrayList<Any>())
        } while (!viewModel.stateFlow.compareAndSet(current, updated))
    }
}
