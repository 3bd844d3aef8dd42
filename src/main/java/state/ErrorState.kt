package state

import app.ui.UiState

/** An error that a screen's view model reports; BaseActivity.handleErrorState shows it. */
open class ErrorState : UiState()

/** No error: the error dialogs are closed. */
object NoError : ErrorState()

/** An error after which the screen closes. */
object FinishAction : ErrorState()

/** The picked image can't be used as it is. */
enum class ImageUri { IMAGE_TOO_LARGE, INVALID_IMAGE, IMAGE_TOO_SMALL }

/** The picked image failed a check; message replaces the default description when set. */
data class ImageSelectedState(val state: ImageUri, val message: String? = null) : ErrorState()

/** An error shown in an error dialog with its own title, message and icon. */
abstract class ActionArg : ErrorState() {
    open fun getTitleRes(): Int? = null

    open fun getMessageRes(): Int? = null

    open fun getIconRes(): Int? = null
}
