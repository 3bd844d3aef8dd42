/*
 * Fetches the LUT item list through the view model's repository settings and returns the Retrofit
 * response unchanged.
 */
package app.editor

import retrofit2.Response
import ixvelio.app.remove.network.model.LUTItem

class ResultFetcher(private val viewModel: AiSuggestionViewModel) {

    suspend operator fun invoke(): Response<List<LUTItem>> {
        val repo = viewModel.stickerRepository
        val luts = repo.settings.fetchLutItems()
        return luts
    }
}
