/*
 * Compose-based screen for picking an image to use with a template. onCreate draws edge to edge
 * under a transparent status bar, sets the Compose content and starts a lifecycle-bound flow
 * collector. onStart refreshes the picker state and then chooses between two paths. If the state
 * is Loading or Failed, it reloads templates through the view model. Otherwise it asks the picker
 * state to load and request a pick.
 */
package ixvelio.app.remove.screen.templates.imagepicker

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import app.subscription.BaseActivity
import com.facebook.j_2
import app.util.launchInLifecycle
import app.util.setWatermarkDisabledByAds
import gallery.Failed
import gallery.Loading
import gallery.PickerState
import kotlinx.coroutines.launch
import removebg.ImagePickerFlowCollector
import removebg.ImagePickerViewModelProvider
import removebg.MultiActionLambda
import removebg.PickerContent
import removebg.PickerStateInitializer
import removebg.RemoveBgViewModel
import removebg.TemplateLoader

class TemplateImagePickerActivity : BaseActivity() {

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ImagePickerViewModelProvider(this, 1))
    /**
     * Uses the default synchronized lazy. It is created on its first read in onStart, and later
     * reads in the same instance reuse it.
     */
    private val pickerStateLazy = lazy(PickerStateInitializer(this, 0))
    private val injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ImagePickerViewModelProvider(this, 0))

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which a property
     * initializer satisfies.
     */
    val imagePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), j_2(this, 7))

    val pickerState: PickerState
        get() = pickerStateLazy.value as PickerState

    override val viewModel: RemoveBgViewModel
        get() = viewModelLazy.value as RemoveBgViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))

        setContent { PickerContent(this, 2)() }

        this.launchInLifecycle(ImagePickerFlowCollector(this))
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so the flag is reset to false each time the screen becomes
        // visible again.
        setWatermarkDisabledByAds(false)

        // Refreshed before the state check so that the branch below reads the updated value.
        pickerState.refresh()

        // The reload runs in viewModelScope, so it survives activity recreation and is not
        // restarted just because onStart runs again.
        if (pickerState.state.value == Loading || pickerState.state.value == Failed) {
            val viewModel = viewModel
            viewModel.viewModelScope.launch(block = TemplateLoader(viewModel, null))
        } else {
            pickerState.load(
                onItemReady = MultiActionLambda(this, 0),
                requestPick = true,
            )
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
