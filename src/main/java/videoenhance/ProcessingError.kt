package videoenhance

import app.ui.UiState

/** The backend failed to enhance the video. */
class ProcessingError : UiState()
