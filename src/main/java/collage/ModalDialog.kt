package collage

import android.view.View

/**
 * Takes a tap on a panel's own background so that it does not reach the views behind the panel;
 * [kind] tells the panels apart and changes nothing.
 */
class ModalDialog(
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) = Unit
}
