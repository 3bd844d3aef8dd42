/*
 * Shows the home screen as Compose content and handles launch work. On create it logs a launch
 * event, asks for notification permission on Android 13 and later, registers the view model as a
 * lifecycle observer and loads data. On a fresh start it sends the launch intent either to the
 * view model or to the deep-link router. New intents go to both. Leaving through back or a dialog
 * close deletes the temp_ files in the image directory and then finishes.
 */
package ixvelio.app.remove.screen.home

import analytics.Analytics
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.core.AppContextProvider
import app.util.getBooleanPref
import app.util.refreshConfig
import app.util.setBackgroundState
import app.util.setBooleanPref
import app.util.ViewBinder
import app.subscription.BaseActivity
import com.dialogbox.codes.ads.Mixroot
import files.FileDeleter
import homecore.OnboardingAction
import homecore.OnboardingCoordinator
import homecore.OnboardingHandler
import app.account.ImageUtils
import imaging.RemoveLifecycleObserver
import intents.readLaunchData
import java.io.File
import kotlinx.coroutines.launch
import media.MediaKind
import Xd.RateAppDialogFragment
import onboarding.OnboardingViewModel
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity

class HomeComposeActivity : BaseActivity() {

    // -------------------------------------------------------------------------
    // Dependencies
    // -------------------------------------------------------------------------

    val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, OnboardingAction(this, 1))

    val analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, OnboardingAction(this, 0))

    val lifecycleObserverLazy = OnboardingCoordinator()

    val _utmHandler_Lazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, OnboardingAction(this, 2))

    // Routes open_service / category_id requests
    val deepLinkRouter = OnboardingHandler(this, lifecycleObserverLazy)

    // Android 13+ POST_NOTIFICATIONS permission requested at launch.
    val notificationPermission = ViewBinder(this)

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        Mixroot.get(this)
        super.onCreate(savedInstanceState)

        val launchBundle = Bundle()
        Analytics.getInstance().tracker.logEvent("HOMEPAGE_LAUNCH", launchBundle)

        // Request POST_NOTIFICATIONS permission on Android 13+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 0 is PackageManager.PERMISSION_GRANTED, so the request runs only while the
            // permission has not been granted.
            if (ContextCompat.checkSelfPermission(notificationPermission.activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                notificationPermission.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }

        // Register lifecycle observer
        lifecycle.addObserver(viewModelLazy.value as RemoveLifecycleObserver)

        // Content is drawn edge to edge, so the Compose layout has to handle the system insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            HomeComposeContent(this)
        }

        viewModel.loadData()
        // This is skipped when the activity is recreated from saved state, so the launch intent
        // and the config refresh run only once per fresh start.
        if (savedInstanceState == null) {
            // Only one path runs: a non-null launch payload goes to the view model in a coroutine
            // and skips handleIntentExtras, and otherwise only the extras are routed.
            if (intent.readLaunchData() != null) {
                val launchIntent = intent
                lifecycleScope.launch {
                    viewModel.handleIntent(launchIntent)
                }
            } else {
                handleIntentExtras(intent)
            }
            lifecycleScope.launch {
                refreshConfig()
            }
        }
    }

    override fun onDestroy() {
        // This runs on every destroy, including recreation after a configuration change.
        setBooleanPref(AppContextProvider.get(), "first_launch", false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        setBackgroundState(false)
    }

    override fun onBackPressed() {
        getBooleanPref(AppContextProvider.get(), "submitted_rating", false)
        // The rating dialog branch is never taken.
        if (1 == 0) {
            showRatingDialogIfNeeded()
        } else {
            deleteTempFilesAndFinish()
        }
    }

    /**
     * Unlike onCreate, a new intent goes to both the view model and the deep-link router.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lifecycleScope.launch {
            viewModel.handleIntent(intent)
        }
        handleIntentExtras(intent)
    }

    override val viewModel: OnboardingViewModel
        get() = viewModelLazy.value as OnboardingViewModel

    // -------------------------------------------------------------------------
    // Navigation
    // -------------------------------------------------------------------------

    fun deleteTempFilesAndFinish() {
        viewModel.getSessionData()
        // Only files whose names start with "temp_" are deleted, compared case-sensitively, and
        // each deletion finishes before finish() is called.
        File(ImageUtils.imageDirectory())
            .listFiles()
            .filterTo(mutableListOf()) { file ->
                file.name.startsWith("temp_", false)
            }
            .forEach { file -> FileDeleter.delete(file) }
        finish()
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /**
     * Reads a deep-link param from:
     * 1. The Intent extra
     * 2. The URI query
     *
     * and routes to the requested service (open_service / category_id).
     */
    fun handleIntentExtras(intent: Intent?) {
        // The intent extra wins over the URI query. If open_service is missing in both, the method
        // returns without routing. For example, a URI with ?open_service=x and no extras routes
        // ("x", null) unless the query also has category_id.
        var openService: String? = null
        if (intent != null) {
            openService = intent.getStringExtra("open_service")
        }
        if (openService == null) {
            openService = intent?.data?.getQueryParameter("open_service")
            if (openService == null) return
        }


        var categoryId: String? = null
        if (intent != null) {
            categoryId = intent.getStringExtra("category_id")
        }
        if (categoryId == null) {
            categoryId = intent?.data?.getQueryParameter("category_id")
        }

        deepLinkRouter.openService(openService, categoryId)
    }

    fun openVideoPicker() {
        // The picker is opened for a single video selection under the "enhance_video" key.
        val config = AssetPickerConfig("enhance_video", MediaKind.VIDEO, SelectionType.Single, true, false)
        val pickerIntent = Intent(this, AssetPickerActivity::class.java)
        pickerIntent.putExtra("config", config)
        // The null is typed as Parcelable so that the putExtra overload can be resolved.
        pickerIntent.putExtra("template", null as Parcelable?)
        startActivity(pickerIntent)
    }

    override fun showRatingDialogIfNeeded() {
        // Other dialogs are dismissed before the rating dialog is shown, and closing it ends the
        // activity the same way as the back path.
        dismissAllDialogs()
        val dialog = RateAppDialogFragment()
        dialog.onRateClick = { }
        dialog.onCloseListener = { deleteTempFilesAndFinish() }
        dialog.show(supportFragmentManager, "")
    }

    /** The close action of home's dialogs: the same end as the back path. */
    fun handleAction() {
        deleteTempFilesAndFinish()
    }
}
