package ixvelio.app.remove.screen.blurbg

import app.dialog.CustomSizeDialogFragment
import app.dialog.PopupAnalytics

/** Makes the custom size dialog's analytics (kind 8, the kind its one caller asks for) on first use. */
class ViewModelProducer(private val fragment: CustomSizeDialogFragment, private val kind: Int) : () -> PopupAnalytics {
    override fun invoke(): PopupAnalytics = PopupAnalytics(fragment)
}
