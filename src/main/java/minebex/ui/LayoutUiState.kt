package minebex.ui

import ixvelio.app.remove.melvovan.data.template.Template

/**
 * State of the collage templates in the layout menu.
 */
sealed interface LayoutUiState

/**
 * The templates are being loaded.
 */
data object LayoutUiStateLoading : LayoutUiState

/**
 * Loading gave no templates.
 */
data object LayoutUiStateEmpty : LayoutUiState

/**
 * The templates to show.
 */
data class LayoutUiStateContent(val templates: List<Template>) : LayoutUiState
