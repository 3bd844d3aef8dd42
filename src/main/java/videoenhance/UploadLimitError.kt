package videoenhance

import app.ui.UiState

/** The backend refused the upload (too large or over the limit). */
class UploadLimitError : UiState()
