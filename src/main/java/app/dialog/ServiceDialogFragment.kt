package app.dialog

/** The used-up service dialog (arguments "service" and "media_type"), named here by the editors' callbacks. */
typealias ServiceDialogFragment = Xd.ServiceDialog
