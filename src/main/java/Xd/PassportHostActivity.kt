package Xd

import dialog.MessageDialog

/** The base screen's message dialog with a main, a second and a cancel action: the app's one message dialog. */
typealias PassportHostActivity = MessageDialog
