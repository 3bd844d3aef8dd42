package ixvelio.app.remove.passportmaker.screen.editor.preview.adjust

/**
 * One entry of the passport photo's adjust menu.
 */
data class FilterItem(
    val type: FilterType,
)
