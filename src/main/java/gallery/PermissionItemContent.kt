package gallery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R
import picker.PermissionOption
import picker.PermissionRequester

/** Grid item shown while media access is denied: ask again, or open the app's settings. */
class PermissionItemContent(
    private val permissionHandler: PermissionRequester,
    private val classId: Int
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(R.string.picker_permission_message))
            Row {
                TextButton(onClick = { permissionHandler.onPermissionOption(PermissionOption.OPEN_SETTINGS) }) {
                    Text(text = stringResource(R.string.picker_permission_settings))
                }
                Button(onClick = { permissionHandler.onPermissionOption(PermissionOption.REQUEST) }) {
                    Text(text = stringResource(R.string.picker_permission_allow))
                }
            }
        }
    }
}
