package onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import widgets.HomeBanner

/** The screen the onboarding theme shows under transparent system bars: the banner, and a close button when given one. */
@Composable
fun OnboardingScreen(modifier: Modifier?, onClose: (() -> Unit)?) {
    Column((modifier ?: Modifier).fillMaxSize().systemBarsPadding()) {
        HomeBanner.Content(false)
        if (onClose != null) {
            TextButton(onClose) { Text(stringResource(android.R.string.ok)) }
        }
    }
}
