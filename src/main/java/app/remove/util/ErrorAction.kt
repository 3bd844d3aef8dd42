package app.remove.util

import payload.TagPayload

/** An error dialog's second action: hands the error on, as its main action does. */
typealias ErrorAction = TagPayload
