/*
 * Handles activity results for TemplateListFragment by mode. Mode 0 ignores the result. Any other
 * mode passes the Intent of an OK result to openEditorWithUri.
 */
package templates

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ResultHandler(
    val fragment: TemplateListFragment,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // No follow-up action for this launcher
                }
            }

            else -> {
                // Result from the layer editor
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // The Intent may be null; openEditorWithUri then returns without acting.
                    fragment.openEditorWithUri(data)
                }
            }
        }
    }
}
