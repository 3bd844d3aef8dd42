/*
 * Blocks the screen: shows a loading title from the string resource, or empty when none is given,
 * on a BaseActivity, and makes the block view visible.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import app.subscription.BaseActivity
import kotlinx.coroutines.CoroutineScope

class ShowMessageContinuation(
    private val messageResId: Int?,
    private val fragment: EditBackgroundFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val message = messageResId?.let { fragment.getString(it) } ?: ""
        (fragment.activity as? BaseActivity)?.showLoadingTitle(message)
        fragment.binding!!.blockView.visibility = View.VISIBLE
    }


}
