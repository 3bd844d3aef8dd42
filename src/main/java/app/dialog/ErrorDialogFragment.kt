package app.dialog

import dialog.MessageDialog

/** The base screen's error dialog: the app's one message dialog. */
typealias ErrorDialogFragment = MessageDialog
