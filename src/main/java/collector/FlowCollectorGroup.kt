package collector

import android.widget.Toast
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collectors of the app's screens, by kind. 13: the edit-background screen's saved result,
 * which is announced and closes the screen.
 */
class FlowCollectorGroup(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            13 -> {
                val fragment = target as EditBackgroundFragment
                Toast.makeText(fragment.requireContext(), R.string.edit_background_saved, Toast.LENGTH_SHORT).show()
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
