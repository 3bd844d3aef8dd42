package passport

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow

/** The sheet that offers the passport photo's save options; a tap stores the option (MultiActionLambda kind 7). */
class SaveOptionsSheet : BottomSheetDialogFragment() {
    val viewModel: SaveOptionsViewModel by viewModels()
}

/** The save option picked on the sheet, none until a tap. */
data class SaveOptionsUiState(val saveOption: SaveOption? = null)

class SaveOptionsViewModel : ViewModel() {
    val uiState = MutableStateFlow(SaveOptionsUiState())
}
