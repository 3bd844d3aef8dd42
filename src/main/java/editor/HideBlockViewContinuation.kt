/*
 * Ends the busy state: dismisses the activity's loading if it is a BaseActivity, then hides
 * blockView.
 */
package editor

import android.view.View
import app.subscription.BaseActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.hideBlockView() {
    (activity as? BaseActivity)?.dismissLoading()
    binding!!.blockView.visibility = View.GONE
}
