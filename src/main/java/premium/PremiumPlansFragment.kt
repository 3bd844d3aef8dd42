package premium

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.subscription.SubscriptionViewModel
import app.ui.clicks.DispatchingClickListener
import billing.toPlanPrice
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.launch
import subscription.SubscriptionFragment

/** The premium screen's plans, one button each that buys it (DispatchingClickListener kind 1), and restore. */
class PremiumPlansFragment : SubscriptionFragment() {

    override fun getSubscriptionViewModel(): SubscriptionViewModel = (requireActivity() as PremiumPlanActivity).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val column = view as LinearLayout
        val viewModel = (requireActivity() as PremiumPlanActivity).viewModel
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                column.removeAllViews()
                state.plans.forEach { plan ->
                    column.addView(Button(requireContext()).apply {
                        text = listOf(plan.productId.orEmpty(), plan.toPlanPrice().price).filter { it.isNotEmpty() }.joinToString("  ")
                        setOnClickListener(DispatchingClickListener(1, plan, this@PremiumPlansFragment))
                    })
                }
                column.addView(Button(requireContext()).apply {
                    setText(R.string.premium_restore)
                    setOnClickListener { viewModel.getSubscriptionRepository().refresh() }
                })
            }
        }
    }
}
