package ixvelio.app.remove.screen.blurbg

import app.subscription.BaseActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/** The blur-background tool's screen; its view model is a BlurBgViewModel. */
class BlurBgActivity : BaseActivity() {
    @OptIn(KoinInternalApi::class)
    override val viewModel: BlurBgViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            BlurBgViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope(),
        )
    }

    /** The views that the compare button and the blur slider use. */
    val binding: BlurBgBinding by lazy(LazyThreadSafetyMode.NONE) { BlurBgBinding(this) }
}
