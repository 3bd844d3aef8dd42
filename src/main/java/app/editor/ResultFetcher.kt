package app.editor

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.LUTItem

class ResultFetcher(private val viewModel: AiSuggestionViewModel) {

    suspend operator fun invoke(): CustomResult<List<LUTItem>, Throwable> {
        val repo = viewModel.stickerRepository
        // The list is returned unchanged and nothing is cached here. ResultHandler stores it and
        // applies it to the view model.
        val luts = repo.api.fetchLutItems()
        return luts
    }
}
