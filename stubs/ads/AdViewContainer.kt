// Stands in for the ad SDKs' banner container, which the build does not have: a screen asks it to
// show a banner ad, and with no ad SDK none is loaded, so none shows.
package ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class AdViewContainer {
    fun showBannerAd() {
    }
}

@Composable
fun rememberAdViewContainer(): AdViewContainer = remember { AdViewContainer() }
