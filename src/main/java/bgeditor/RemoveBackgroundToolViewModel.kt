package bgeditor

import androidx.lifecycle.ViewModel

/** View model of the remove-background editor's tools. */
class RemoveBackgroundToolViewModel : ViewModel()
