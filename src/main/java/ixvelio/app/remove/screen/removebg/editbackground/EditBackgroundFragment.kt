/*
 * Hosts the background editor screen. onCreate initialises the view model with the navigation
 * argument's file path. onViewCreated wires the buttons, slider, compare touch and object layer to
 * listeners, and gives the Epoxy controller a PickerLauncher for this fragment. It then starts
 * state, edit-state and error collectors scoped to the view lifecycle. updateUi pushes each state
 * into the editor view, slider, group tabs and controller. The binding exists only between
 * onCreateView and onDestroyView, so code reached after that must check for null.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentEditBackgroundBinding
import app.compose.FactoryLambda
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import app.editor.CompareTouchListener
import app.editor.SliderChangeListener
import ui.SliderTouchListener
import app.util.launchInViewLifecycle
import app.util.ViewBinder
import ixvelio.app.remove.R
import timber.log.Timber
import android.widget.Toast
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class EditBackgroundFragment : Fragment() {

    var binding: FragmentEditBackgroundBinding? = null
    /**
     * LazyThreadSafetyMode.NONE means the first access must not race across threads; here it
     * happens on the main thread in onCreate.
     */
    val viewModel: EditBackgroundViewModel by lazy(LazyThreadSafetyMode.NONE, FactoryLambda(22, this, FragmentArgumentsProvider(this, 1)) as () -> EditBackgroundViewModel)
    val args by navArgs<EditBackgroundFragmentArgs>()
    /**
     * The controller lives as long as the fragment, not its view; onViewCreated re-attaches it and
     * resets its callbacks for each new view.
     */
    val controller = BackgroundSelectionController()
    /**
     * Registering as a field initializer meets the rule that activity-result launchers be
     * registered before the fragment is created.
     */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), com.facebook.j_2(this, 24))
    val backCallback by lazy(EditBackgroundLazyProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize(args.editFilePath)

        Firebase.analytics.logEvent("REMOVEBG_EDITBG_LAUNCH", Bundle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558595, container, false).also {
            this.binding = FragmentEditBackgroundBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the destroyed view tree from being held; updateUi and the
        // posted button refresh check for null for this reason.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.backButton.setOnClickListener(FragmentClickListener(this, 0))
        binding!!.saveButton.setOnClick(EditBackgroundLazyProvider(this, 0))

        // Set before the controller is attached so that the first built models already have a
        // PickerLauncher to route clicks to.
        controller.callbacks = PickerLauncher(this)
        val layoutManager = ScrollCenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.backgroundList.setLayoutManager(layoutManager)
        binding!!.backgroundList.setController(controller)

        binding!!.slider.addOnChangeListener(SliderChangeListener(this, 8))
        binding!!.slider.addOnSliderTouchListener(SliderTouchListener(this, 6))
        binding!!.compareButton.setOnTouchListener(CompareTouchListener(this, 14))
        binding!!.undoButton.setOnClickListener(FragmentClickListener(this, 1))
        binding!!.redoButton.setOnClickListener(FragmentClickListener(this, 2))
        // Undo and redo states are set from the current history before any state is collected.
        updateButtonStates()
        val objectLayerView = binding!!.editBackgroundView.objectLayerView
        objectLayerView.setListener(ViewBinder(21, this, objectLayerView))
        binding!!.editBackgroundView.setBackgroundTransformListener(EditBackgroundCallback2(this, 0))

        binding!!.optionLayout.setOnClickListener(FragmentClickListener(this, 3))
        binding!!.iconImage.setOnClickListener(FragmentClickListener(this, 4))

        // Each collector is cancelled when the view is destroyed, so none of them outlives the
        // binding.
        launchInViewLifecycle(UiStateCollector(this))
        launchInViewLifecycle(EditBackgroundStateCollector(this))
        launchInViewLifecycle(ErrorStateCollector(this))
        // The tool's count of free saves left (shared from its first collector) follows the stored count.
        launchInViewLifecycle { viewModel.remainingCount.collect {} }
    }

    fun updateButtonStates() {
        // Undo needs at least two history entries, so a history of one entry leaves it disabled.
        binding!!.undoButton.isEnabled = viewModel.exportHistoryParams.size > 1
        binding!!.redoButton.isEnabled = viewModel.redoParams.isNotEmpty()
    }

    /** Shows [state]: the object, the chosen background, the group strip and the edit buttons. */
    fun updateUi(state: EditBackgroundState) {
        val binding = binding ?: return
        val view = binding.editBackgroundView
        // A null bitmap keeps whatever image and aspect ratio were shown before.
        state.objectBitmap?.let { bitmap ->
            view.setAspectRatio(bitmap.width, bitmap.height)
            view.objectLayerView.binding.image.setImageBitmap(bitmap)
        }
        view.showBackground(state.selectedItem)
        view.backgroundImage.alpha = state.opacity
        view.setBlur(state.blur)
        view.showSelection(state.selection)
        // The slider is written only when its value differs, so an unchanged blur leaves the
        // slider and its change listener alone.
        if (binding.slider.value != state.blur) binding.slider.value = state.blur
        val groups = state.groups.orEmpty()
        val tabs = binding.groupTabs
        // Tabs are rebuilt only when the group count changes; a state with the same count keeps
        // the existing tabs and labels.
        if (tabs.tabCount != groups.size) {
            // Listeners are removed before the tabs are cleared, and tabs are added unselected, so
            // rebuilding does not call selectGroup.
            tabs.clearOnTabSelectedListeners()
            tabs.removeAllTabs()
            groups.forEach { tabs.addTab(tabs.newTab().setText(it.editFilePath), false) }
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectGroup(tab.position)
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        // Selecting a tab here also fires onTabSelected, which calls selectGroup with the index
        // the state already has. An out-of-range index gives no tab and no selection.
        if (tabs.selectedTabPosition != state.selectedGroupIndex) tabs.getTabAt(state.selectedGroupIndex)?.select()
        // An out-of-range group index gives null, which leaves the strip empty.
        controller.backgroundType = groups.getOrNull(state.selectedGroupIndex)
        controller.selectedItemId = state.selectedItem?.second
        // An edit keeps its history (onEditChanged) just after the state changes, while this runs
        // inside that change: the buttons are read once the edit is done.
        binding.root.post { if (this.binding != null) updateButtonStates() }
    }

    /**
     * requireContext throws if the fragment is no longer attached when an error arrives.
     */
    fun handleError(error: Throwable) {
        Timber.e(error)
        Toast.makeText(requireContext(), R.string.edit_background_failed, Toast.LENGTH_SHORT).show()
    }
}
