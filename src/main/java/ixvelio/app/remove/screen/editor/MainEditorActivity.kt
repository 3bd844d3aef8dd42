/*
 * Runs the photo editor screen. It builds the bottom tab bar from the configured services and
 * wires every menu, canvas and toolbar callback to the view model. It then redraws the canvas,
 * filter list, menus and banners from the view model's flows. User actions go from the views into
 * handler objects or the view model, and come back as state or as request flows. The activity
 * turns those requests into launches of other screens (layer editor, template picker, template
 * list, text input, premium screen) or into dialogs, and their results return to the view model
 * through the registered launchers. Saving rebuilds the edited bitmap with its stickers and texts
 * and hands it to a save worker, while the companion holds static helpers that take this activity
 * as an argument.
 */
package ixvelio.app.remove.screen.editor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.subscription.BaseActivity
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import com.facebook.ads.internal.dynamicloading.fMP.bYWk
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.mbridge.msdk.nativex.view.mbfullview.lS.LJVxTBfxGBUf
import app.account.AppConfigProvider
import databinding.ActivityMainEditorBinding
import dialog.ProPresetDialog
import Xd.ServiceDialog
import app.editor.EditorTab
import editor.MainEditorViewModel
import app.editor.ToolGroupUiState
import app.editor.PreviewActionHandler
import app.editor.ApplyResult
import app.editor.MenuStateCollector
import flow.collectWithLifecycle
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.Flow
import app.editor.EditorTool
import app.editor.ToolsFlowCollector
import ixvelio.app.remove.screen.editor.customview.EditorGraphicView
import ixvelio.app.remove.screen.editor.stickers.StickerTabItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.remove.progress.PanelPosition
import app.remove.progress.SlidingPanel
import service.ServiceItem
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.editor.addtext.EditorTextStyle
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListActivity
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ui.initBottomInsetsOfPaddingView
import ui.initInsetsOfPaddingView
import app.util.isFeatureEnabled
import app.util.launchInLifecycle as repeatOnStarted
import app.util.unboxOrFalse
import android.widget.Toast
import androidx.core.view.ViewCompat
import app.account.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class MainEditorActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE means no locking, so the first access must not race with another
     * thread. onCreate makes the first access, through the insets calls, before setContentView, so
     * the insets land on the same views that become the content.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainEditorBinding.inflate(layoutInflater) }
    /**
     * Overrides the base activity's view model with the editor's, obtained lazily through Koin's
     * viewModel delegate and scoped to this activity.
     */
    override val viewModel: MainEditorViewModel by viewModel()
    /**
     * Public and exposed as a plain field so code outside this class can launch with it; every
     * result, cancelled or not, goes to the view model unchanged.
     */
    @JvmField
    val layerEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onLayerEditorResult(result)
        }
    /**
     * Receives the images picked for a template's replaceable layers; onTemplateSelected launches
     * it when applying a template reports that more images are needed.
     */
    private val templateImagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onTemplateImagesPicked(result)
        }
    // The template list's pick (under "selectedTemplate") is applied as a tap on the templates tab is.
    private val templateListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            (result.data?.getSerializableExtra("selectedTemplate") as Template?)?.let { viewModel.templateSelections.tryEmit(it) }
        }
    /**
     * Receives the text typed in the text input screen that openTextInput opens; the view model
     * reads the returned result whatever its code.
     */
    private val textInputLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onTextInputResult(result)
        }
    // The premium screen opened from the tier popup; coming back reloads the services.
    @JvmField
    val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    private var shouldRefresh = true
    private var firstLoad = true
    /**
     * Set in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var panelController: SlidingPanel
    /**
     * Maps tab bar positions to tabs: position i shows activeTabs[i]. It starts as all entries and
     * is replaced in onCreate, where ASSISTANT is dropped when no configured service is named
     * "assistant". Every lookup by selectedTabPosition relies on the bar having been built from
     * this same list.
     */
    private var activeTabs: List<EditorTab> = EditorTab.entries

    companion object {
        const val INITIAL_VALUE = 0

        /** Tells that the editor is still working on the image. */
        @JvmStatic
        fun showBusyMessage(activity: MainEditorActivity) {
            Toast.makeText(activity, R.string.edt_busy, Toast.LENGTH_SHORT).show()
        }

        /** Opens the service [name] on the image: by its tab, or by running it. */
        @JvmStatic
        fun openTool(activity: MainEditorActivity, name: String) {
            // Returns silently when no configured service has that key. Otherwise only the service
            // field of the state is replaced, and the rest of the state stays as it was.
            val service = AppConfigProvider.getServices().firstOrNull { it.key == name } ?: return
            activity.viewModel._state.update { it.copy(service = service) }
        }

        /**
         * Opens the editor on [uri] at [service], from [source], with [initialTemplate] and the
         * photos for its layers.
         */
        @JvmStatic
        fun start(
            context: Context,
            uri: Uri,
            service: String,
            source: String?,
            initialTemplate: Template?,
            photoUris: List<RemovedImageData>
        ) {
            // "service" is read in onCreate to pick the first tab, and "template" and
            // "removed_image_data_list" are read in handleService when the templates service
            // arrives.
            context.startActivity(
                Intent(context, MainEditorActivity::class.java)
                    .putExtra("uri", uri)
                    .putExtra("service", service)
                    .putExtra("source", source)
                    .putExtra("template", initialTemplate)
                    .putParcelableArrayListExtra("removed_image_data_list", ArrayList(photoUris))
            )
        }

        /** Suspends until the canvas has been laid out. */
        suspend fun awaitPreviewReady(activity: MainEditorActivity) {
            // Polls every 16 ms, about one frame at 60 Hz, until the canvas has been laid out. It
            // has no timeout, so it waits as long as the calling coroutine stays active.
            while (!ViewCompat.isLaidOut(activity.binding.canvas)) delay(16)
        }

        /** The tool group state of [tab], with its service as the selected tool. */
        fun buildEditState(activity: MainEditorActivity, tab: EditorTab): ToolGroupUiState =
            activity.viewModel.currentTabState.value.copy(toolGroup = tab, selectedTool = activity.serviceKeyForTab(tab))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initInsetsOfPaddingView(binding.topAppBar)
        initBottomInsetsOfPaddingView(binding.tabLayout, 0f)
        setContentView(binding.root)
        // Each listener gets its own PreviewActionHandler bound to this activity.
        binding.topAppBar.setOnClicksListener(PreviewActionHandler(this))
        binding.menuView.setSelectedTab(EditorTab.TOOLS)
        binding.menuView.callbacks = PreviewActionHandler(this)
        binding.menuView.setTextMenuCallbacks(PreviewActionHandler(this))
        binding.menuView.menuAdjust.setAdjustListener(PreviewActionHandler(this))
        binding.menuView.menuAssistant.setCallbacks(PreviewActionHandler(this))
        binding.filterView.callbacks = ixvelio.app.remove.screen.editor.customview.MenuSelectionAdapter(binding.menuView)
        // Picking an assistant entry goes through openTool with the entry's id, so the id has to
        // equal a configured service key.
        binding.menuView.menuAssistant.controller.callback = { openTool(this, it.id) }
        binding.menuView.menuSticker.listener = PreviewActionHandler(this)
        // Canvas menu taps and the template list result both feed templateSelections, so a
        // template picked either way is applied by the same collector below.
        binding.menuView.menuTemplate.controller.callback = { viewModel.templateSelections.tryEmit(it) }
        binding.menuView.menuTemplate.seeAll.setOnClickListener {
            templateListLauncher.launch(Intent(this, TemplateListActivity::class.java))
        }
        // Tabs are filtered by service name, while openTool matches services by key.
        val configServices = AppConfigProvider.getServices().map { it.name }
        activeTabs =
            if ("assistant" in configServices) EditorTab.entries
            else EditorTab.entries.filter { it != EditorTab.ASSISTANT }
        binding.tabLayout.setTabsWithIcons(activeTabs.map { tab ->
            getString(tab.labelRes) to tab.iconRes
        })
        // Pre-selects position 1 before the tab callbacks below are installed; the real starting
        // tab is chosen after them.
        binding.tabLayout.getTabAt(1)?.select()
        // Translates a tab position into its tab and its service key for the view model.
        binding.tabLayout.setOnTabSelectedCallback { position ->
            val tab = activeTabs[position]
            viewModel.onTabSelected(tab, serviceKeyForTab(tab))
        }
        // MultiModeDispatcher is built with the same activeTabs, so its positions line up with the
        // bar.
        binding.tabLayout.setOnTabSelectedCallback(app.remove.util.MultiModeDispatcher(2, activeTabs, this)::onTabSelected)
        // The launching service picks the first tab: "assistant" and "filters" open their own
        // tabs, and any other service, or none, opens TOOLS. This runs after the callbacks are
        // installed, so the selection is reported through them.
        intent.getStringExtra("service")?.let { s ->
            when (s) {
                "assistant" -> binding.tabLayout.selectTab(
                    binding.tabLayout.getTabAt(
                        activeTabs.indexOf(EditorTab.ASSISTANT)
                    ), true
                )

                "filters" -> binding.tabLayout.selectTab(
                    binding.tabLayout.getTabAt(
                        activeTabs.indexOf(EditorTab.FILTERS)
                    ), true
                )

                else -> binding.tabLayout.selectTab(
                    binding.tabLayout.getTabAt(
                        activeTabs.indexOf(EditorTab.TOOLS)
                    ), true
                )
            }
        } ?: run {
            binding.tabLayout.selectTab(
                binding.tabLayout.getTabAt(
                    activeTabs.indexOf(EditorTab.TOOLS)
                ), true
            )
        }

        // Preload the source image at the canvas size
        imageLoader.enqueue(
            ImageRequest.Builder(this)
                .data(viewModel.initialUri)
                .size(ViewSizeResolver(binding.canvas, true))
                .build()
        )

        // Started from onCreate, so the original image is loaded once per creation of the activity
        // rather than on every resume.
        fetchOriginalImageDimensions()
        // Hold to compare: a press shows the initial image for the current service on the canvas,
        // and a lift or cancel clears it. performClick keeps click handling for accessibility, and
        // other events return false so they are not consumed.
        binding.touchArea.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    binding.canvas.setOriginalUri(viewModel.initialUri, viewModel.uiState.value.service)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.canvas.setOriginalUri(null, null)
                    v.performClick()
                    true
                }

                else -> false
            }
        }
        binding.unlockButton.setOnClickListener { showProPresetDialog() }
        binding.compareButton.setOnTouchListener(app.editor.CompareTouchListener(this, 0))
        // Compare shows the photo the editor was opened on, also when it opened on a tool's result_uri.
        binding.canvas.binding.original.load(viewModel.initialUri)
        panelController = SlidingPanel(
            binding.panelView,
            {},
            PanelPosition.TOP,
            true,
            { updateToolVisibility(false) },
            lifecycleScope,
            true
        )
        binding.sliderView.addChangeListener { viewModel.onSliderChanged(it) }
        binding.sliderView.addStopListener { viewModel.onSliderStopped(it) }
        binding.canvas.setGraphicListener(PreviewActionHandler(this))
        binding.canvas.setTemplateClickListener { openLayerEditor() }
        // Each block below runs through launchInLifecycle, imported as repeatOnStarted. Most map
        // the state to one field with distinctUntilChanged, so a view is updated only when that
        // field changes.
        repeatOnStarted {
            // The canvas shows the image with its LUT filter and adjustment applied.
            viewModel.uiState.map { Triple(it.image, it.selectedFilter, it.adjustment) }.distinctUntilChanged()
                .collect { binding.canvas.setImageUri(viewModel.resolveSelectedUri()) }
        }
        repeatOnStarted {
            // A change of filter runs a new LutFilterApplier on this activity, while the same
            // filter emitted twice does not.
            viewModel.uiState.map { it.selectedFilter }.distinctUntilChanged().collect { app.editor.LutFilterApplier(this@MainEditorActivity)() }
        }
        repeatOnStarted {
            // The filter list: the backend's filters, the applied one selected.
            viewModel.uiState.map { it.lutItems to it.selectedFilter?.lut }.distinctUntilChanged()
                .collect { (items, lut) -> binding.filterView.setFilterTabs(items); binding.filterView.setSelectedFilter(lut) }
        }
        repeatOnStarted {
            // An applied template takes the taps on the canvas, which open the layer editor, in place of hold-to-compare.
            viewModel.uiState.map { it.template != null }.distinctUntilChanged().collect {
                // The template preview and the touch area are always shown in opposite states, so
                // only one of them takes the taps.
                binding.canvas.binding.templatePreview.isVisible = it
                binding.touchArea.isVisible = !it
            }
        }
        repeatOnStarted {
            // Undo and redo are on as far as the history goes.
            viewModel.toolbarState.collect { binding.topAppBar.setUndoRedoEnabled(it.canUndo, it.canRedo) }
        }
        // updateProBanner also checks the feature flag, so a true value here may still leave the
        // banner hidden.
        repeatOnStarted {
            viewModel.uiState.map { it.showProBanner }.distinctUntilChanged().collect { updateProBanner(it) }
        }
        repeatOnStarted {
            viewModel.uiState.map { it.isOriginalPreviewEnabled }.distinctUntilChanged()
                .collect { updateToolVisibility(it) }
        }
        // A selected service goes through handleService, which may show a dialog, switch the tab
        // or open the service.
        repeatOnStarted {
            viewModel.selectedService.collect { handleService(it) }
        }
        repeatOnStarted {
            viewModel.templateSelections.collect { onTemplateSelected(it) }
        }
        repeatOnStarted {
            MenuStateCollector(this@MainEditorActivity).run()
        }
        repeatOnStarted {
            viewModel.stickerState.collect { binding.menuView.menuTemplate.setState(it) }
        }
        repeatOnStarted {
            // Only StickerTabItem entries reach the sticker menu; any other items in the list are
            // dropped.
            viewModel.stickerTabs.collect { binding.menuView.menuSticker.setTabs(it.filterIsInstance<StickerTabItem>()) }
        }
        repeatOnStarted {
            // Primary tools fill menu list 0 and extra tools fill list 1; the unchecked casts
            // assume both flows carry lists of EditorTool.
            @Suppress("UNCHECKED_CAST")
            (viewModel.primaryItems as Flow<List<EditorTool>>).collect(ToolsFlowCollector(binding.menuView, 0))
        }
        repeatOnStarted {
            @Suppress("UNCHECKED_CAST")
            (viewModel.extraItems as Flow<List<EditorTool>>).collect(ToolsFlowCollector(binding.menuView, 1))
        }
        repeatOnStarted {
            // The stickers and texts over the image, once the stickers' images are loaded.
            viewModel.uiState.map { it.customView }.distinctUntilChanged().collect {
                binding.canvas.binding.graphicView.setGraphics(it, EditorGraphicView.loadImages(this@MainEditorActivity, it))
            }
        }
        repeatOnStarted {
            viewModel.textEditRequests.collect { openTextInput(it.text, it.textStyle, it.tabPosition) }
        }
        repeatOnStarted {
            // Service requests go through startService, which chooses between the view model's own
            // run and a separate tool screen.
            viewModel.serviceRequests.collect { startService(it) }
        }
        repeatOnStarted {
            viewModel.premiumRequests.collect {
                // The premium screen is launched through photoPickerLauncher, so coming back from
                // it reloads the services.
                photoPickerLauncher.launch(app.premium.PremiumIntents.newIntent(this@MainEditorActivity, it, null, 12))
            }
        }
        // Collected with collectWithLifecycle at Lifecycle.State.CREATED instead of the helper
        // that the other blocks use.
        viewModel.proPresetEvents.asSharedFlow()
            .collectWithLifecycle(this, Lifecycle.State.CREATED) { showProPresetDialog() }
        repeatOnStarted {
            // The whole menu is disabled while the view model is processing.
            viewModel.isProcessing.collect { binding.menuView.isEnabled = !it }
        }
        repeatOnStarted {
            viewModel.pendingServiceKey.collect { key ->
                binding.menuView.menuAdjust.setIsAutoProcessing(key == "remove_background")
            }
        }
        repeatOnStarted {
            // Every emission hides the filter controls. The emitted value is not used here;
            // updateToolVisibility reads the current value for the compare toggle.
            viewModel.isMenuVisible.collect { updateToolVisibility(false) }
        }
        repeatOnStarted {
            viewModel.layerEditorRequests.collect { openLayerEditor() }
        }
        repeatOnStarted {
            viewModel.templatePreviewRequests.collect { renderTemplatePreview() }
        }
        repeatOnStarted {
            viewModel.reloadRequests.collect { loadData() }
        }
        repeatOnStarted {
            viewModel.assistantUiState.collect { binding.menuView.menuAssistant.setState(it) }
        }

        // Logged on every onCreate, so an activity that is recreated logs it again.
        Firebase.analytics.logEvent("PREVIEW_LAUNCH", Bundle())
    }

    // Renders the template preview into a bitmap and hands it to the view model
    private suspend fun renderTemplatePreview() {
        // Does nothing when no template is applied.
        val template = viewModel.uiState.value.template ?: return
        // The cast assumes templatePreview is an EditorPreviewView.
        val previewView = binding.canvas.binding.templatePreview as EditorPreviewView
        previewView.layerContainerView.template = template
        // The container gets the template before capture, so the bitmap is taken at the template's
        // aspect ratio.
        val bitmap: Bitmap = previewView.layerContainerView.captureBitmap(template.aspectRatio)
        viewModel.applyTemplateBitmap(bitmap)
    }

    // Maps a tab to its service key by enum position
    private fun serviceKeyForTab(tab: EditorTab): String? = when (tab.ordinal) {
        0 -> "assistant"
        3 -> "filters"
        4 -> "templates"
        5 -> "adjust"
        6 -> "stickers"
        7 -> LJVxTBfxGBUf.GthLtHbHmQpQ
        else -> null
    }

    private fun startService(service: String) {
        // A tool with a screen of its own, other than those the editor runs itself, opens that screen on the edited image.
        val screen = picker.toolScreen(this, service, viewModel.uiState.value.image)
        // The view model runs the service itself when there is no tool screen for it. It also
        // always runs "enhance_image", "restoration" and "restyle", so "restyle" stays in the
        // editor even when a screen for it exists.
        if (screen == null || service in listOf("enhance_image", "restoration", "restyle")) viewModel.startService(service)
        else startActivity(screen)
    }

    private fun showProPresetDialog() {
        // The last two arguments are the unlock and dismiss actions, and both are forwarded to the
        // view model.
        ProPresetDialog.show(
            supportFragmentManager,
            this,
            getString(R.string.edt_pro_preset_title),
            { viewModel.onProPresetUnlock() },
            { viewModel.onProPresetDismissed() }
        )
    }

    private fun openTextInput(text: String, textStyle: EditorTextStyle, tabPosition: Int) {
        val intent = Intent(this, EditorTextInputActivity::class.java)
        intent.putExtra("text_value", text)
        intent.putExtra("text_style", textStyle)
        intent.putExtra("tab_position", tabPosition)
        // The typed result comes back through textInputLauncher to onTextInputResult.
        textInputLauncher.launch(intent)
    }

    /**
     * The banner stays hidden when show is false or isFeatureEnabled() is true. Otherwise the
     * title is chosen from the current service at that moment, so a service key of "templates"
     * shows the templates text, and the unlock button opens the pro preset dialog.
     */
    fun updateProBanner(show: Boolean) {
        if (!show || isFeatureEnabled()) {
            binding.proBanner.isVisible = false
            return
        }
        binding.proBanner.setTitle(
            getString(
                if (viewModel.uiState.value.service?.key == "templates") R.string.edt_pro_templates
                else R.string.edt_pro_banner
            )
        )
        binding.proBanner.setUnlockButtonClickListener { showProPresetDialog() }
        binding.proBanner.isVisible = true
    }

    /**
     * Reads the selected tab by its position in activeTabs. The slider and the filter list show
     * only when show is true on the filters tab. The compare toggle hides when show is true or on
     * the templates tab, and otherwise shows only if the menu is visible and no tool is open. For
     * example, show false on TOOLS with the menu visible and no tool open shows the toggle.
     */
    fun updateToolVisibility(show: Boolean) {
        if (show) firstLoad = false
        val isFilters =
            (activeTabs[binding.tabLayout.selectedTabPosition]) == EditorTab.FILTERS
        binding.sliderView.isVisible = show && isFilters
        binding.filterView.isVisible = show && isFilters
        if (show || activeTabs[binding.tabLayout.selectedTabPosition] == EditorTab.TEMPLATES) {
            // The toggle is looked up by id on each call and skipped when it is not in the layout.
            findViewById<View?>(R.id.compareToggle)?.isVisible = false
        } else {
            findViewById<View?>(R.id.compareToggle)?.isVisible =
                viewModel.isMenuVisible.value && !viewModel.uiState.value.isToolOpen
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val key = viewModel.editHistory.undoStack.lastOrNull()
        if (key != null && key.service !in viewModel.usedServices)
            showAlertDialog(
                message = getString(R.string.edt_error_navigation),
                onOk = { finish() },
                onCancel = {})
        else finish()
    }

    override fun onResume() {
        super.onResume()
        // Lets the view model refresh on each return to the screen, after the base class has
        // resumed.
        viewModel.onResume()
    }

    private fun fetchOriginalImageDimensions() {
        // The suspend load runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            viewModel.loadOriginalImage()
        }
    }

    /**
     * Maps service names to tabs; any name without a tab gives null, and handleService then opens
     * that service through the view model.
     */
    private fun tabForKey(key: String): EditorTab? = when (key) {
        "adjust" -> EditorTab.ADJUST
        "add_text" -> EditorTab.TEXT
        "filters" -> EditorTab.FILTERS
        "assistant" -> EditorTab.ASSISTANT
        "stickers" -> EditorTab.STICKERS
        "templates" -> EditorTab.TEMPLATES
        else -> null
    }

    fun openLayerEditor() {
        // Does nothing when no template is applied. Otherwise the layer editor opens with
        // background selection and stock both closed, and its result returns through
        // layerEditorLauncher.
        val template = viewModel.uiState.value.template ?: return
        val intent = Intent(this, LayerEditorActivity::class.java)
            .putExtra(bYWk.tDUhc, template)
            .putExtra("ARG_BACKGROUND_SELECTED", false)
            .putExtra("ARG_BACKGROUND_STOCK_OPEN", false)
        layerEditorLauncher.launch(intent)
    }

    /**
     * A limited service opens ServiceDialog with editor-preview arguments and clears the tool
     * selection instead of opening. Otherwise the selection is cleared and a service with a tab
     * switches to that tab. For "templates", this first loads the launch intent's removed images
     * and template into the view model and applies that template. A service with no tab is opened
     * by the view model.
     */
    fun handleService(key: ServiceItem?) {
        // A null emission is ignored.
        key ?: return
        if (viewModel.isLimitedService(key.name)) {
            val dialog = ServiceDialog()
            dialog.arguments = bundleOf("service" to "editor_preview", "media_type" to "photo")
            dialog.show(supportFragmentManager, null)
            viewModel.clearToolSelection()
            return
        }
        viewModel.clearToolSelection()
        val index = tabForKey(key.name)?.let { activeTabs.indexOf(it) }
        if (index != null) {
            if (key.name == "templates") {
                val removeData = intent.getParcelableArrayListExtra<RemovedImageData>(
                    "removed_image_data_list"
                )
                // The list is cleared before filling, so selecting templates again does not
                // duplicate the images.
                viewModel.removedImages.apply {
                    clear()
                    addAll(removeData ?: emptyList())
                }
                val template = intent.getSerializableExtra("template") as Template?
                viewModel.setSelectedTemplate(template)
                viewModel.applyTemplateProServices(template)
                // The launching template is applied with those images, as a tap on the templates tab applies one.
                template?.let { onTemplateSelected(it) }
            }
            lifecycleScope.launch {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index), true)
            }
            return
        }
        lifecycleScope.launch { viewModel.openService(key) }
    }

    /**
     * Called after the premium screen returns and on reload requests; the load runs in
     * lifecycleScope and stops if the activity is destroyed.
     */
    fun loadData() {
        lifecycleScope.launch {
            viewModel.loadServices()
        }
    }

    /**
     * The template is recorded as selected first, even when it is not applied. A free template, or
     * any template once the feature is enabled, is applied; otherwise a pro template only has its
     * pro services applied. RemoveBG needs nothing further here.
     */
    fun onTemplateSelected(template: Template) {
        viewModel.setSelectedTemplate(template)
        if (isFeatureEnabled() || !template.requiredPro.unboxOrFalse()) {
            when (viewModel.applyTemplate(template)) {
                ApplyResult.RemoveBG -> Unit

                ApplyResult.SelectMoreImage -> {
                    val limit =
                        template.nonNullConcepts.count { it.isReplaceable.unboxOrFalse() }
                    templateImagePickerLauncher.launch(
                        Intent(
                            this,
                            TemplateImagePickerActivity::class.java
                        ).apply {
                            putExtra("template", template)
                            putExtra("shouldReturnResult", true)
                            putParcelableArrayListExtra(
                                "inputUris",
                                ArrayList(viewModel.removedImages.map { it.assetUri ?: it.originUri }
                                    .take(limit))
                            )
                        })
                }

                ApplyResult.Applied -> {
                    // Only a template applied in full is rendered to a bitmap for the view model.
                    lifecycleScope.launch { renderTemplatePreview() }
                }
            }
        } else {
            viewModel.applyTemplateProServices(template)
        }
    }

    /** Saves the image on screen to the gallery; its last edit then counts as kept. */
    fun saveImage() {
        lifecycleScope.launch {
            // The save state is reset first, so the result read after the worker belongs to this
            // save.
            viewModel.saveState.value = app.editor.SaveUiState()
            // The image on screen with its LUT filter and adjustment, laid over the loaded image.
            val filtered = viewModel.resolveSelectedUri()
            // The stickers and texts are drawn over it as the canvas shows them.
            val graphics = viewModel.uiState.value.customView
            val images = EditorGraphicView.loadImages(this@MainEditorActivity, graphics)
            // Decodes off the main thread with Int.MAX_VALUE as the size limit, then copies to a
            // mutable ARGB_8888 bitmap because a Canvas draws only on a mutable one. If decoding
            // fails, the bitmap is null, nothing is drawn and the worker still runs with null.
            val bitmap = withContext(Dispatchers.IO) { ImageUtils.decodeSampledUri(filtered, Int.MAX_VALUE)?.copy(Bitmap.Config.ARGB_8888, true) }
            // The graphics are drawn across the full bitmap, so a 4000×3000 image gets RectF(0, 0,
            // 4000, 3000).
            bitmap?.let { EditorGraphicView.draw(android.graphics.Canvas(it), android.graphics.RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()), graphics, images) }
            app.editor.ImageSaveWorker(viewModel, bitmap).run()
            // A null saveResult after the worker has run is reported as a failed save.
            val saved = viewModel.saveState.value.saveResult
            Toast.makeText(
                this@MainEditorActivity,
                if (saved == null) R.string.edt_save_failed else R.string.edt_saved,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** Shows or hides the filter strength panel. */
    fun setFilterAdjustVisible(visible: Boolean) {
        binding.filterAdjustPanel.isVisible = visible
    }

    /** Whether picking the text tab still opens the text input by itself; it does so once. */
    var showTextIntro = true

    /** Asks before leaving an open tool: its edits are dropped on OK. */
    fun promptUnsavedEdits() {
        showAlertDialog(
            message = getString(R.string.edt_error_navigation),
            onOk = { viewModel.clearToolSelection() },
            onCancel = {})
    }

    /** The LUT filter of the live preview, set while the filter strength slider moves. */
    val filter = LutPreviewFilter()

    /** Shows the assistant's state in its menu. */
    fun updateAssistantUi(state: ToolGroupUiState) {
        binding.menuView.menuAssistant.setState(state)
    }

    /** Opens the editor's items. */
    val mainEditorUtils: MainEditorViewModel
        get() = viewModel

    /** Runs the service asked for. */
    fun handlePendingAction(service: String) {
        // Takes the same path as service requests from the view model.
        startService(service)
    }

    fun showTopMessage(message: String) {
        // Shows the text as given, in a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** The LUT filter of the live preview, as the filter applier names it. */
    val lazyFilterHelper: LutPreviewFilter
        get() = filter
}
