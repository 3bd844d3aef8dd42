package ixvelio.app.remove.screen.aihair

import app.subscription.BaseActivity
import org.koin.android.ext.android.getKoinScope

/** The hair_ai tool's screen (AI hair); its saves report the source "hair_ai". */
class AiHairActivity : BaseActivity() {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override val viewModel: ixvelio.app.remove.screen.aiart.AiStyleViewModel by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            ixvelio.app.remove.screen.aiart.AiStyleViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope(),
        )
    }

    /** The photo the screen shows: the original while comparing, else the selected result. */
    val previewImage: android.widget.ImageView by lazy(LazyThreadSafetyMode.NONE) { android.widget.ImageView(this) }

    fun showImage(uri: android.net.Uri?) {
        previewImage.setImageURI(uri)
    }
}
