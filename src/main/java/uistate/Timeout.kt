package uistate

import app.ui.UiState

/** The backend did not answer in time. */
class Timeout : UiState()
