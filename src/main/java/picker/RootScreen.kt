package picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.asset.thumbnail.GridContent
import app.asset.thumbnail.PickerCallback
import asset.AssetAlbum
import asset.AssetItem
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.passportmaker.screen.home.PassportMakerHomeComposeActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.selective.SelectiveEditorActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import kotlinx.coroutines.flow.flowOf
import target.PickerTarget

/**
 * The asset picker's screen: the grid of the device's assets, with the access item while access
 * is denied. A processed pick goes on to its tool screen (its own, or the editor at its service), and the picker
 * closes; a pick for a template is cut out first; confirmed multiple picks go on through PickerCallback kind 2.
 */
@Composable
fun RootScreen(activity: AssetPickerActivity) {
    val viewModel = activity.viewModel
    val state by viewModel.uiState.collectAsState()
    val assets by viewModel.assets.collectAsState()
    val selected by viewModel.selectedAssets.collectAsState()
    val permission = activity.permissionHandler.status.collectAsState()
    val items = remember(assets) { flowOf(PagingData.from(assets)) }.collectAsLazyPagingItems()
    val processed by viewModel.processedImage.collectAsState()

    LaunchedEffect(processed) {
        val (service, uri) = processed ?: return@LaunchedEffect
        // A pick for a template is cut out first; the picker stays for the result, which opens the editor on the template.
        if (activity.intent.getSerializableExtra("template") != null) {
            activity.removalLauncher.launch(Intent(activity, DetectAndRemoveBackgroundActivity::class.java).putExtra("input_uri", uri))
            return@LaunchedEffect
        }
        // The tools with a screen of their own open it; the rest open the editor.
        val screen = toolScreen(activity, service, uri)
        if (screen != null) activity.startActivity(screen)
        else MainEditorActivity.start(activity, uri, service, activity.editorSource, null, emptyList())
        activity.processImageUri(null, uri)
        activity.processingEvent.value = Unit
    }

    // A gallery pick (PickerCallback kind 5 and up); the access item's options (kind 3).
    val onSelect: (AssetItem) -> Unit = PickerCallback(activity, 5)
    val requester = PermissionRequester { option -> PickerCallback(activity, 3)(option) }
    Column {
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.weight(1f)) {
            GridContent(
                state, items, selected, object : PickerTarget {}, onSelect, onSelect,
                { album: AssetAlbum -> viewModel.selectAlbum(album) }, { activity.takePhoto() }, { _: Any? -> }, permission, requester
            )(this)
        }
        // A multiple pick goes on once the picks are confirmed (PickerCallback kind 2).
        if (selected.isNotEmpty() && state.config.selectionType is SelectionType.Multiple) {
            Button(onClick = { PickerCallback(activity, 2)(null) }) { Text(stringResource(R.string.ok)) }
        }
    }
}

/**
 * The screen of its own that [service] has (BaseActivity's save sources, the screens' openResultScreen calls, the
 * selective and blur screens name them), opened on the photo [uri] as that screen reads it; null for the others.
 */
fun toolScreen(context: Context, service: String?, uri: Uri): Intent? {
    val screen = when (service) {
        "remove_object", "one_touch" -> RemoveObjectActivity::class.java
        "remove_background" -> RemoveBackgroundActivity::class.java
        "enhance_image" -> EnhanceImageActivity::class.java
        "restyle" -> RestyleActivity::class.java
        "restoration" -> RestorationActivity::class.java
        "sky_wizard" -> SkyWizardActivity::class.java
        "selective_edit" -> SelectiveEditorActivity::class.java
        "blur_background" -> BlurBgActivity::class.java
        // The video editor reads its video as intent data; the passport maker an incoming image (handleIncomingUri).
        "enhance_video" -> return Intent(context, VideoEnhancerEditorActivity::class.java).setData(uri)
        "passport_maker" -> return Intent(context, PassportMakerHomeComposeActivity::class.java)
            .setAction(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
        else -> return null
    }
    return Intent(context, screen).putExtra("input_uri", uri)
}
