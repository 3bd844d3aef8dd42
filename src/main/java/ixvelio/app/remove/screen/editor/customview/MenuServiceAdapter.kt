/*
 * Forwards a picked ServiceItem to the EditorMenuView callbacks for preview; every kind value does
 * the same, and a null callbacks drops the call.
 */
package ixvelio.app.remove.screen.editor.customview

import services.ServiceItem

class MenuServiceAdapter(
    private val menuView: EditorMenuView,
    private val kind: Int,
) : ServiceCallback {
    override fun onService(service: ServiceItem) {
        when (kind) {
            0 -> menuView.callbacks?.onServicePreview(service)
            else -> menuView.callbacks?.onServicePreview(service)
        }
    }
}
