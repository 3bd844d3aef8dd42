/*
 * Applies the LUT items stored in the repository DAO to the view model, skipping an empty list.
 */
package app.editor

class SuggestionLoader(private val viewModel: AiSuggestionViewModel) {

    suspend fun load() {
        val repo = viewModel.stickerRepository
        repo.dao.loadAll().ifEmpty {
            null
        }?.let {
            viewModel.applyLutItems(it)
        }
    }
}
