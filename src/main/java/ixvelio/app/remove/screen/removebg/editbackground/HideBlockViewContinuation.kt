/*
 * Reverses ShowMessageContinuation: dismisses loading when the activity is a BaseActivity, then
 * hides the block view, throwing if the binding is already null.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import app.subscription.BaseActivity
import kotlinx.coroutines.CoroutineScope

class HideBlockViewContinuation(private val fragment: EditBackgroundFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.activity as? BaseActivity)?.dismissLoading()
        fragment.binding!!.blockView.visibility = View.GONE
    }

}
