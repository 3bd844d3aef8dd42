package editor

import ads.AdViewContainer
import androidx.compose.runtime.Composable
import ixvelio.app.remove.passportmaker.data.PassportTemplate
import scaffold.HomeScaffold
import viewmodel.EraseViewModel

/** The passport maker's templates with its banner ad; a tap on a template hands it to [onTemplate]. */
@Composable
fun EditorUiState(viewModel: EraseViewModel, adViewContainer: AdViewContainer, onTemplate: (PassportTemplate) -> Unit) {
    HomeScaffold(viewModel, adViewContainer::showBannerAd, onTemplate, {}, {}, {})
}
