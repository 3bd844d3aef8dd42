package app.editor

import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

/** The template categories of the editor's template menu, as they load. */
sealed class CategoryState {
    object Loading : CategoryState()
    object Error : CategoryState()
    data class Loaded(val categories: List<MelvoVanHomeTemplateCategory>) : CategoryState()
}
