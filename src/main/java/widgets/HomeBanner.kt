package widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R
import onboarding.OnboardingComposables

/** The banner at the top of the home/onboarding screen: the app's name, with the PRO badge for a pro user. */
object HomeBanner {

    @Composable
    fun Content(isPro: Boolean) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.titleLarge)
            if (isPro) {
                @Suppress("UNCHECKED_CAST")
                (OnboardingComposables.proBadge as (Any?, Any?) -> Any?)(androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    /** Draws [Content] in [composer], as the raw-composer bodies call it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun render(changed: Int, composer: Composer, isPro: Boolean) {
        val content: @Composable (Boolean) -> Unit = { Content(it) }
        (content as (Boolean, Composer, Int) -> Unit)(isPro, composer, changed)
    }
}
