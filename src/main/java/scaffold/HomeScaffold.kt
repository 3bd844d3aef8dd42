/*
 * Lays out the passport maker's home as a full-screen column kept inside the system bars. It holds
 * a back button, a scrolling list of template names that fills the free height, and a pick photo
 * button below the list. The composable holds no state of its own: it reads the templates from the
 * view model and passes every action up through callbacks.
 */
package scaffold

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R
import ixvelio.app.remove.passportmaker.data.PassportTemplate
import viewmodel.EraseViewModel

/**
 * The passport maker's home: back, the templates (a tap applies one) and a photo picker. The
 * banner ad is asked for once.
 */
@Composable
fun HomeScaffold(
    viewModel: EraseViewModel,
    onAd: () -> Unit,
    onAction: (PassportTemplate) -> Unit,
    onPreviousClick: () -> Unit,
    onPickImageClick: () -> Unit,
    onPickTestClick: () -> Unit,
) {
    // Keyed on Unit, so it runs once when this enters the composition, and again only if it leaves
    // and comes back.
    LaunchedEffect(Unit) { onAd() }
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        IconButton(onPreviousClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        // weight(1f) gives the list all the height left after the two buttons, which keeps the
        // pick button at the bottom.
        LazyColumn(Modifier.weight(1f)) {
            // Each row's clickable comes before its padding, so the 16dp padding counts as part of
            // the tap area.
            items(viewModel.templates) { template ->
                Text(template.name, Modifier.fillMaxWidth().clickable { onAction(template) }.padding(16.dp))
            }
        }
        Button(onPickImageClick, Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.passport_pick_photo))
        }
    }
}
