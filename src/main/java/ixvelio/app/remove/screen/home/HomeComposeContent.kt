/*
 * Renders the home screen from three state flows of the activity's view model: feature state fills
 * the list, the popup queue drives one dialog, and a deeplink template is consumed once to open
 * the asset picker. A tapped feature row and a confirmed popup both go to the activity's deep-link
 * router by feature key. The exception is a popup with no service, which opens the premium plan
 * screen with source "home". The dialog always shows the queue's head, and each of its three exits
 * calls dismissPopup first.
 */
package ixvelio.app.remove.screen.home

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.asset.thumbnail.createIntent
import asset.MediaKind
import features.OnboardingFeature
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import onboarding.AssistantEntry
import onboarding.FeatureIntroEntry
import onboarding.HomePopup
import onboarding.LimitedDeal
import onboarding.ProEntry
import onboarding.SuperEraseEntry

/**
 * Home: every feature of the services config, main ones first; a tap opens the feature. The first
 * queued popup shows over it, and a template that a launch deeplink fetched opens the picker for a
 * photo to put in it.
 */
@Composable
fun HomeComposeContent(activity: HomeComposeActivity) {
    val viewModel = activity.viewModel
    val state by viewModel.featureState.collectAsState()
    val queue by viewModel.popupQueue.collectAsState()
    val template by viewModel.deeplinkTemplate.collectAsState()

    // The effect restarts whenever template changes. Setting it back to null before navigating
    // means each fetched template opens the picker once, and the run keyed on null returns at
    // once.
    LaunchedEffect(template) {
        val opened = template ?: return@LaunchedEffect
        viewModel.deeplinkTemplate.value = null
        // The picker is set for a single photo under "templates", and the two flags are passed as
        // they stand.
        val config = AssetPickerConfig("templates", MediaKind.PHOTO, SelectionType.Single, true, false)
        activity.startActivity(createIntent(activity, config, opened))
    }

    LazyColumn(Modifier.fillMaxSize().systemBarsPadding()) {
        // Main features are listed before more features, and both lists are joined again on each
        // recomposition.
        items(state.mainFeatures + state.moreFeatures) { feature ->
            Text(
                stringResource(feature.titleRes),
                Modifier.fillMaxWidth().clickable { activity.deepLinkRouter.openService(feature.key, null) }.padding(16.dp),
            )
        }
    }

    // Only the first queued popup shows. With an empty queue the composable ends here, after
    // drawing the list.
    val popup = queue.popups.firstOrNull() ?: return
    val service = popup.service()
    AlertDialog(
        onDismissRequest = { viewModel.dismissPopup() },
        text = {
            if (popup is LimitedDeal) {
                // LimitedDeal is tested before the service: service() is null for it too, but it
                // shows its own current and original price instead of the generic pro text.
                Text(stringResource(R.string.home_limited_deal, popup.price, popup.originalPrice))
            } else if (service == null) {
                Text(stringResource(R.string.home_get_pro))
            } else {
                // The title is looked up among the same features the list shows. A service key
                // with no matching feature shows the raw key itself, e.g. "assistant".
                val item = (state.mainFeatures + state.moreFeatures).firstOrNull { it.key == service }
                Text(if (item != null) stringResource(item.titleRes) else service)
            }
        },
        confirmButton = {
            TextButton({
                // The popup leaves the queue before navigating, so it is dismissed whichever way
                // the confirm leads.
                viewModel.dismissPopup()
                if (service == null) {
                    activity.startActivity(Intent(activity, PremiumPlanActivity::class.java).putExtra("source", "home"))
                } else {
                    activity.deepLinkRouter.openService(service, null)
                }
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton({ viewModel.dismissPopup() }) { Text(stringResource(android.R.string.cancel)) }
        },
    )
}

/** The service (feature key) a popup introduces; null for the premium offers. */
private fun HomePopup.service(): String? = when (this) {
    // The when has no else branch, so it compiles only while it covers every case. A new popup
    // kind or OnboardingFeature value must be mapped here.
    ProEntry, is LimitedDeal -> null
    AssistantEntry -> "assistant"
    SuperEraseEntry -> "remove_object"
    is FeatureIntroEntry -> when (feature) {
        OnboardingFeature.PHOTO_COLLAGE -> "photo_collage"
        OnboardingFeature.AI_SKIN -> "ai_skin"
        OnboardingFeature.VIDEO_ENHANCER -> "enhance_video"
    }
}
