package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Navigation icon of a top bar: a back arrow that runs onAction. */
class ActionContent(
    private val onAction: () -> Unit,
    private val classId: Int
) {

    @Composable
    operator fun invoke() {
        IconButton(onClick = onAction) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
