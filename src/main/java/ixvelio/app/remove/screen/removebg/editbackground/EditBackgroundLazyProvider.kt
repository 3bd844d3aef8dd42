/*
 * A lazy factory for the edit-background fragment, where kind decides what invoke does. Kind 0
 * handles the save click: it logs the event, then shows the unlock dialog in the child fragment
 * manager when UnlockChecker.needsUnlock reports true, or otherwise saves through the view model.
 * Any other kind returns a new IntentLauncher built from the fragment's context.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import androidx.core.os.bundleOf
import base.UnlockChecker
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import dialog.UnlockDialogFragment
import kotlin.Function0
import util.IntentLauncher

class EditBackgroundLazyProvider(
    private val fragment: EditBackgroundFragment,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_CLICK_SAVE", Bundle())

                if (UnlockChecker.needsUnlock(fragment.viewModel, "editor_preview")) {
                    val childFragmentManager = fragment.childFragmentManager
                    val dialog = UnlockDialogFragment()
                    dialog.arguments = bundleOf(
                        "service" to "remove_background",
                        "media_type" to "photo"
                    )
                    dialog.show(childFragmentManager, null)
                } else {
                    fragment.viewModel.saveResult()
                }
                return Unit
            }

            else -> {
                // requireContext throws if the fragment is not attached when this runs.
                return IntentLauncher(fragment.requireContext())
            }
        }
    }

}
