package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.Z_2
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentEditBackgroundBinding
import app.compose.FactoryLambda
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import app.editor.CompareTouchListener
import app.editor.SliderChangeListener
import ui.SliderTouchListener
import app.util.AppUtils
import app.util.ViewBinder

class EditBackgroundFragment : Fragment() {

    var binding: FragmentEditBackgroundBinding? = null
    /**
     * Unsynchronized lazy, so the first access has to happen on one thread.
     */
    val viewModel: EditBackgroundViewModel by lazy(LazyThreadSafetyMode.NONE, FactoryLambda(22, this, FragmentArgumentsProvider(this, 1)))
    val args by navArgs<EditBackgroundNavArgs>()
    val controller = BackgroundSelectionController()
    /**
     * Registered as a property initializer, which is before the fragment is created, as the result
     * API requires.
     */
    val pickerLauncher = registerForActivityResult(Z_2(2), com.facebook.j_2(this, 24))
    val backCallback by lazy(EditBackgroundLazyProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not each time the view is recreated.
        viewModel.initialize(args.editFilePath)

        m8.a_2.a().logEvent("REMOVEBG_EDITBG_LAUNCH", Bundle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558595, container, false).also {
            this.binding = FragmentEditBackgroundBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view; every binding!! below is valid only between onCreateView
        // and here.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.backButton.setOnClickListener(FragmentClickListener(this, 0))
        binding!!.saveButton.setOnClick(EditBackgroundLazyProvider(this, 0))

        // The controller casts callbacks to PickerLauncher, so it must be this type.
        controller.callbacks = PickerLauncher(this)
        val layoutManager = ScrollCenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.backgroundList.setLayoutManager(layoutManager)
        binding!!.backgroundList.setController(controller)

        binding!!.slider.a(SliderChangeListener(this, 8))
        binding!!.slider.b(SliderTouchListener(this, 6))
        binding!!.compareButton.setOnTouchListener(CompareTouchListener(this, 14))
        binding!!.undoButton.setOnClickListener(FragmentClickListener(this, 1))
        binding!!.redoButton.setOnClickListener(FragmentClickListener(this, 2))
        updateButtonStates()
        val objectLayerView = binding!!.editBackgroundView.objectLayerView
        objectLayerView.setListener(ViewBinder(21, this, objectLayerView))
        binding!!.editBackgroundView.setBackgroundTransformListener(EditBackgroundCallback2(this, 0))

        binding!!.optionLayout.setOnClickListener(FragmentClickListener(this, 3))
        binding!!.iconImage.setOnClickListener(FragmentClickListener(this, 4))

        AppUtils.launchInViewLifecycle(this, UiStateCollector(this, null))
        AppUtils.launchInViewLifecycle(this, EditBackgroundStateCollector(this, null))
        AppUtils.launchInViewLifecycle(this, ErrorStateCollector(this, null))
    }

    fun updateButtonStates() {
        // With a single history entry there is nothing to undo; the first entry is the starting
        // state.
        binding!!.undoButton.isEnabled = viewModel.exportHistoryParams.size > 1
        binding!!.redoButton.isEnabled = viewModel.redoParams.isNotEmpty()
    }

}
