package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** Stands in for lifecycle-ktx's scope helpers as R8 named them: g is lifecycleScope, i viewModelScope. */
object d0_2 {
    @JvmStatic
    fun g(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
