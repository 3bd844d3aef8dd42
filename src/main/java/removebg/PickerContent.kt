/*
 * Draws the template image picker as a column from two flows collected as Compose state: the view
 * model's photo list and the picker state's access status. When either flow changes, the screen
 * redraws. A permission prompt sits above the grid while the status is not Ready.
 */
package removebg

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import gallery.PermissionItemContent
import gallery.Ready
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity
import picker.PermissionOption
import picker.PermissionRequester

/**
 * The template image picker's screen (kind 2): the ask for photo access while it is not held,
 * then the grid of the device's photos.
 */
class PickerContent(private val activity: TemplateImagePickerActivity, private val kind: Int) {

    @Composable
    operator fun invoke() {
        val state by activity.viewModel.pickerState.collectAsState()
        val status by activity.pickerState.state.collectAsState()
        Column {
            // The grid below is drawn for any status, so without access it simply shows no photos.
            if (status != Ready) {
                PermissionItemContent(PermissionRequester { option ->
                    if (option == PermissionOption.REQUEST) {
                        // REQUEST asks for access again through the picker state. Any other option
                        // opens this app's page in the system settings, where the user grants
                        // access by hand.
                        activity.pickerState.load(MultiActionLambda(activity, 0), true)
                    } else {
                        activity.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                        )
                    }
                }, 0)()
            }
            // The grid has three fixed columns, so 10 photos make four rows, with one cell in the
            // last row.
            LazyVerticalGrid(columns = GridCells.Fixed(3)) {
                MultiActionLambda(ImageGrid(state.images), 3)(this)
            }
        }
    }
}
