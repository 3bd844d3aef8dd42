package ixvelio.app.remove.passportmaker.screen.editor.preview

import app.remove.actions.DispatchingAction
import app.subscription.BaseActivity
import ixvelio.app.remove.passportmaker.screen.editor.preview.adjust.AdjustMenuEpoxyController
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import passport.PassportPreviewViewModel

/** The passport photo's preview screen; its view model is a PassportPreviewViewModel. */
class PassportMakerEditorPreviewActivity : BaseActivity() {
    @OptIn(KoinInternalApi::class)
    override val viewModel: PassportPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PassportPreviewViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope(),
        )
    }

    /** The adjust menu's entries and the selected one. */
    val adjustController by lazy(LazyThreadSafetyMode.NONE) { DispatchingAction(this, 28).invoke() as AdjustMenuEpoxyController }
}
