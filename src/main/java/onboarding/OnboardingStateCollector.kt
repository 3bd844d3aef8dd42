package onboarding

import W.o1_2
import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is unused. The body only calls state.b().
 */
class OnboardingStateCollector(
    val state: o1_2,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.b()
    }
}
