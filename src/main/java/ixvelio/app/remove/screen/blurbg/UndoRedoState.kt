package ixvelio.app.remove.screen.blurbg

import Ce.EditorAdjustment

/**
 * Equality and copy cover both fields; selectedFilter may be null.
 */
data class UndoRedoState(val intensities: Map<*, *>, val selectedFilter: EditorAdjustment?)
