package premium

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.layout.ActionLambda
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** The premium screen: the user's subscription and a close button; PremiumPlansFragment shows the plans. */
@Composable
fun PremiumScreen(activity: PremiumPlanActivity) {
    val viewModel = activity.viewModel
    val state by viewModel.uiState.collectAsState()
    // Once the session ends, the home screen opens if asked and the screen closes.
    LaunchedEffect(state.isActive) {
        ActionLambda(activity, 21).invoke(state)
    }
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding().padding(16.dp)) {
        Text(stringResource(R.string.premium_title))
        val subscription = state.subscription
        if (subscription?.isPremium == true) {
            Text(stringResource(R.string.premium_active, subscription.subscriptionType))
        }
        TextButton(onClick = { viewModel.close() }) {
            Text(stringResource(R.string.premium_close))
        }
    }
}
