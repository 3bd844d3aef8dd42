package Xd

import dialog.MessageDialog

/** The base screen's OK/cancel alert: the app's one message dialog. */
typealias SettingsHostActivity = MessageDialog
