/*
 * A value snapshot of intensities plus the selected adjustment, compared by content.
 */
package ixvelio.app.remove.screen.blurbg

import ixvelio.app.remove.screen.editor.adjustment.EditorAdjustment

data class UndoRedoState(val intensities: Map<*, *>, val selectedFilter: EditorAdjustment?)
