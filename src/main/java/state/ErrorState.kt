package state

import app.ui.UiState

/** An error that a screen's view model reports as a side effect; BaseActivity.handleErrorState shows it. */
typealias ErrorState = UiState

/** No error: the error dialogs are closed. */
object NoError : UiState()

/** An error, shown in an error dialog, after which the screen closes. */
abstract class FinishAction : ActionArg()

/** The picked image can't be used as it is. */
enum class ImageUri { IMAGE_TOO_LARGE, INVALID_IMAGE, IMAGE_TOO_SMALL }

/** The picked image failed a check; message replaces the default description when set. */
data class ImageSelectedState(val state: ImageUri, val message: String? = null) : UiState()

/** An error shown in an error dialog with its own title, message and icon. */
abstract class ActionArg : UiState() {
    open fun getTitleRes(): Int? = null

    open fun getMessageRes(): Int? = null

    open fun getIconRes(): Int? = null
}
