/*
 * Loads the first page of template home categories into the view model's sticker state, moving it
 * from Loading to either Error or Loaded.
 */
package app.editor

import kotlinx.coroutines.flow.update
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import ixvelio.app.remove.melvovan.screen.home.list.excludedSections

internal class TemplateCategoryLoader(private val editorViewModel: EditorViewModel) {
    /**
     * Load home categories and update state.
     */
    suspend fun run() {
        val _mutableState = editorViewModel.stickerState
        _mutableState.update { CategoryState.Loading }
        // The path is appended directly, so the base URL needs a trailing slash; the query
        // requests page 0 with 20 entries.
        val url = IxveLioApplication.getBaseUrl() + "api/templates/v1/categories" + "?page=0&page_size=20"
        when (val result = editorViewModel.templateRepository.getHomeCategories(url)) {
            is CustomResult.Error -> {
                _mutableState.update { CategoryState.Error }
            }
            is CustomResult.Success<*> -> {
                // A null data list becomes empty, so the state is still set to Loaded, with no
                // categories.
                val categories = (result.data as MelvoVanHomeCategoryResponse).data ?: emptyList()
                // Categories whose section appears in excludedSections are dropped before they
                // reach the state.
                val filtered = categories.filter { it.section !in excludedSections }
                _mutableState.update { CategoryState.Loaded(filtered) }
            }
        }
    }
}
