package uistate

import app.ui.UiState

/** The device has no network. */
class NoNetwork : UiState()
