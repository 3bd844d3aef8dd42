package brush

/**
 * What a stroke of the remove-object pad does: BRUSH paints the area to erase, RESTORE paints
 * back the original, LASSO_PLUS adds the area a closed line encloses and LASSO_MINUS takes it out.
 */
enum class BrushType {
    BRUSH,
    RESTORE,
    LASSO_PLUS,
    LASSO_MINUS,
}
