package app.erase

import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity

/** The erase session of the screen's view model, as the tool's events log it; null before the first scan. */
internal val RemoveObjectActivity.sessionId: String?
    get() = viewModel.sessionId
