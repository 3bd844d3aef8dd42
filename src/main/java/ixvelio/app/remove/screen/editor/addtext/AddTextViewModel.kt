package ixvelio.app.remove.screen.editor.addtext

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** View model of the add-text tool. */
class AddTextViewModel(
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
