/*
 * DialogFragment base that sends its loading dialog requests to the hosting BaseActivity. After
 * the view is created, it runs onInitialize and then observeViewModel. That collects the view
 * model's dialog flow while the view is STARTED, and its side effects only when the host is a
 * BaseActivity. Both collections use viewLifecycleOwner, so they end with the view, not the
 * fragment.
 */
package app.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.compose.layout.ActionLambda
import app.editor.SwitchLambda
import app.editor.ViewStateCallback
import extensions.collectFlow
import extensions.collectInLifecycle
import factory.ViewModelStoreFactory
import loading.LoadingListener

abstract class BaseFragment : DialogFragment(), LoadingListener {
    val viewModelLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.NONE,
        SwitchLambda(
            22,
            this,
            ViewModelStoreFactory(this, 28),
        ),
    )

    /**
     * Final, so every fragment shares the host's dialog handling. When the host is not a
     * BaseActivity, the call does nothing.
     */
    final override fun updateLoadingDialog(withTitle: String, canDismiss: Boolean) {
        (activity as? BaseActivity)?.updateLoadingDialog(withTitle, canDismiss)
    }

    open fun getViewModel(): SubscriptionViewModel {
        return viewModelLazy.value as SubscriptionViewModel
    }

    /**
     * Needs viewLifecycleOwner, so it must run only after the view exists, as it does from
     * onViewCreated.
     */
    open fun observeViewModel() {
        getViewModel().dialog.collectFlow(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            ActionLambda(this, 13),
        )
        // Side effects are collected only under a BaseActivity host; under any other host they are
        // not observed.
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            getViewModel().sideEffect.collectInLifecycle(
                viewLifecycleOwner,
                ViewStateCallback(13, this, baseActivity),
            )
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        onInitialize()
        observeViewModel()
    }

    /** A subclass's set-up of its views and launchers. */
    open fun onInitialize() {
    }

    open fun initViews() {
    }
}
