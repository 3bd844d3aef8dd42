package onboarding

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is unused. The body only hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
class OnboardingStateCollector(
    val state: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
