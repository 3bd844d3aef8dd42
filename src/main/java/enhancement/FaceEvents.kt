package enhancement

import app.enhance.EnhanceImageViewModel
import app.enhance.FaceModelMode
import app.enhance.StandardMode

/** Told of a click on a face row; the enhance screen is the one listener. */
interface ModelClickListener

/** A choice in the face list. */
sealed interface FaceEvent

/** The image row: the whole image enhanced. */
object AutomaticFaceSelectedEvent : FaceEvent

/** A face row: the faces merged into the original. */
data class FaceSelectedEvent(val faceIndex: Int) : FaceEvent

/** Turns the face list's choices into the enhance view model's modes. */
class FaceSelection(private val viewModel: EnhanceImageViewModel) {
    fun dispatch(event: FaceEvent) {
        when (event) {
            AutomaticFaceSelectedEvent -> viewModel.setUiState(StandardMode)
            is FaceSelectedEvent -> viewModel.setUiState(FaceModelMode)
        }
    }
}
