package app.account

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Ends BillingManager's connection attempt: resumes the waiting caller with whether the client
 * connected. A disconnect after the attempt has ended resumes nothing.
 */
class BillingConnectionListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val manager: BillingManager,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        manager._isConnecting.value = false
        if (continuation.isActive) continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
    }

    override fun onBillingServiceDisconnected() {
        manager._isConnecting.value = false
        if (continuation.isActive) continuation.resume(false)
    }
}
