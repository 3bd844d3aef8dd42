package listeners

import android.view.View
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView

/** The filter menu's "All" item: clears the picked filter and tells the menu's callbacks. */
class AllFilterClickListener(val menu: LutFilterMenuView, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        menu.setSelectedFilter(null)
        menu.callbacks?.onCleared()
    }
}
