package subscription

import androidx.fragment.app.Fragment
import app.subscription.SubscriptionViewModel

/** A premium offer screen: buys through its subscription view model. */
abstract class SubscriptionFragment : Fragment() {
    abstract fun getSubscriptionViewModel(): SubscriptionViewModel
}
