package fragmentext

import androidx.fragment.app.Fragment
import app.subscription.BaseActivity
import app.subscription.SubscriptionViewModel
import app.subscription.showDialogEvent
import lifecycleext.repeatOnStarted

/** The hosting activity when it is a BaseActivity, else null. */
fun Fragment.findBaseActivity(): BaseActivity? = activity as? BaseActivity

/**
 * Shows what [viewModel] reports through the hosting BaseActivity, as the activity does for its
 * own view model: its dialogs and its error states, while the view is started.
 */
fun Fragment.observeBaseViewModel(viewModel: SubscriptionViewModel) {
    repeatOnStarted {
        viewModel.dialog.collect { event -> findBaseActivity()?.showDialogEvent(event) }
    }
    repeatOnStarted {
        viewModel.sideEffect.collect { state -> findBaseActivity()?.handleErrorState(state) }
    }
}
