/*
 * Declares a single callback that receives a Dialog, which may be null.
 */
package actions

import android.app.Dialog

interface ActionButtonListener {
    fun dismissDialog(dialog: Dialog?)
}
