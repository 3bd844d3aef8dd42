package ixvelio.app.remove.screen.skywizard

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi

/** View model of the sky replacement screen, built by the app's Koin module. */
class SkyWizardViewModel(
    val context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val api: IxveLioApi,
    private val imageUtils: ImageUtils,
    private val billingManager: BillingManager,
) : ViewModel()
