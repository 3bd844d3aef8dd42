package app.tools

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.editor.EditorViewModel
import ixvelio.app.remove.screen.editor.MainEditorActivity

/**
 * The main editor's tools for [activity] and its [viewModel]: [showLayers] lets the tools open
 * the layer editor through [layerEditorLauncher].
 */
class EditorToolsHelper(
    val activity: MainEditorActivity,
    val viewModel: EditorViewModel,
    val showLayers: Boolean,
    val layerEditorLauncher: ActivityResultLauncher<Intent>,
)
