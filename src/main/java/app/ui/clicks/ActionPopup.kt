package app.ui.clicks

import android.view.View
import android.widget.PopupWindow

/** A popup of actions: the clicked action is kept in [clickedAction] and the popup closes. */
class ActionPopup(contentView: View) : PopupWindow(contentView) {
    var clickedAction = -1

    fun onActionClicked(action: Int) {
        clickedAction = action
        dismiss()
    }
}
