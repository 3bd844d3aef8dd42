/*
 * Handles clicks for the edit-background screen's buttons, with the action number choosing back,
 * undo, redo, opening another app through a deep link, or hiding the banner. Undo and redo move
 * history entries between the view model's two stacks, where the top of undoStack is the state on
 * screen. They then copy that entry's selection, opacity, blur, background and editor selection
 * back into uiState. Back, undo and redo log an analytics event, even when there was nothing to
 * undo or redo.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.subscription.BaseActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.constants2.StringConstants
import kotlinx.coroutines.flow.update
import app.core.AppContextProvider
import app.util.getStringPref
import app.util.unboxOrFalse
import util.IntentLauncher

class EditBackgroundClickListener(
    private val fragment: EditBackgroundFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = this.fragment
        when (action) {
            0 -> {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_CLICK_BACK", Bundle())
            }

            1 -> {
                val viewModel = fragment.viewModel
                val undoStack = viewModel.undoStack
                // More than one entry is needed because the top is the current state: with [A, B,
                // C], undo moves C to redoStack and restores B, while [A] alone is left untouched.
                if (undoStack.size > 1) {
                    viewModel.redoStack.add(undoStack.pop())
                    val entry = undoStack.peek()
                    // Restore the state stored in the previous history entry
                    viewModel.uiState.update { state ->
                        val groupIndex = viewModel.uiState.value.groups
                            ?.indexOf(entry.selectedItem?.first)
                            ?.takeIf { it != -1 } ?: 0
                        // The group index comes from finding the entry's selected group in the
                        // current groups; no groups, no selection or a group not found all fall
                        // back to index 0.
                        state.copy(
                            selectedGroupIndex = groupIndex,
                            selectedItem = entry.selectedItem,
                            opacity = entry.opacity,
                            blur = entry.blur,
                            backgroundInfo = entry.backgroundInfo,
                            selection = entry.selection
                        )
                    }
                }
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_CLICK_UNDO", Bundle())
            }

            2 -> {
                val viewModel = fragment.viewModel
                val redoStack = viewModel.redoStack
                // Redo pushes the popped entry back onto undoStack and restores it, so after the
                // undo above, [A, B] with redo [C] becomes [A, B, C] showing C.
                if (!redoStack.isEmpty()) {
                    val undoStack = viewModel.undoStack
                    undoStack.add(redoStack.pop())
                    val entry = undoStack.peek()
                    // Restore the state stored in the re-applied history entry
                    viewModel.uiState.update { state ->
                        val groupIndex = viewModel.uiState.value.groups
                            ?.indexOf(entry.selectedItem?.first)
                            ?.takeIf { it != -1 } ?: 0
                        state.copy(
                            selectedGroupIndex = groupIndex,
                            selectedItem = entry.selectedItem,
                            opacity = entry.opacity,
                            blur = entry.blur,
                            backgroundInfo = entry.backgroundInfo,
                            selection = entry.selection
                        )
                    }
                }
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_CLICK_REDO", Bundle())
            }

            3 -> {
                val activity = fragment.activity as? BaseActivity
                // The saved photo URI is added only when the activity does not report a sample
                // image; otherwise the deep link carries no uri parameter.
                val uri = if (!activity?.isSampleImage.unboxOrFalse()) {
                    Uri.parse(getStringPref(AppContextProvider.getContext(), StringConstants.editingPhotoUriKey))
                } else {
                    null
                }
                // The context comes from the fragment's backCallback, which must be an
                // IntentLauncher or the cast throws.
                val context = (fragment.backCallback as IntentLauncher).context
                val deepLink = if (uri != null) {
                    "magiccut://edit?uri=$uri"
                } else {
                    "magiccut://edit"
                }
                val result = runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
                }
                // Fall back to the store page when the deep link cannot be opened
                if (result.exceptionOrNull() != null) {
                    // A failure of the fallback is swallowed too, so the click then does nothing.
                    runCatching {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.magiccut"))
                        )
                    }
                }
            }

            else -> {
                // Any other action hides the banner; binding!! throws if the fragment's view is
                // gone.
                fragment.binding!!.magicCutBanner.visibility = View.GONE
            }
        }
    }
}

/** The background chosen in the snapshot, typed as the screen's state keeps it. */
@Suppress("UNCHECKED_CAST")
private val HistoryParams.selectedItem: Pair<EditBackgroundArguments, String>?
    get() = selectedItemId as Pair<EditBackgroundArguments, String>?
