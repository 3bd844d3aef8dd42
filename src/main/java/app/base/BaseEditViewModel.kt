package app.base

import android.content.Context
import androidx.lifecycle.ViewModel
import app.core.AppPreferences
import app.data.EditRepository
import app.data.ImageProcessor
import app.state.ProcessState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A tool screen's view model: the image processor and the backend repository it works with. */
abstract class BaseEditViewModel(
    open val imageProcessor: ImageProcessor,
    open val repository: EditRepository,
    context: Context,
    preferences: AppPreferences
) : ViewModel() {

    protected val _processState = MutableStateFlow<ProcessState>(ProcessState.Idle)
    val processState: StateFlow<ProcessState> = _processState.asStateFlow()

    /** The tool's name, as the result screen and analytics know it. */
    abstract fun getToolName(): String
}
