/*
 * Routes the editor preview's toolbar, filter, sticker, adjust, assistant, service-menu and
 * top-bar callbacks into the activity and its view model. Each handler reads the current values
 * from viewModel.editorState or toolbarState and then updates the view model, opens an editor tool
 * or shows a dialog. The back, undo, redo, save and service-preview actions also log an analytics
 * event after acting. Apart from the activity reference the handler keeps no state of its own, so
 * every call sees the view model's latest state.
 */
package app.editor

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.analytics.MyFirebaseAnalytics
import app.remove.progress.Dismissible
import app.common.UsageStatus
import app.dialogs.DownloadEnhanceImageFragment
import Xd.ServiceDialog
import app.dialogs.ServiceMenuListener
import app.holder.ServiceInfo
import app.ui.showNotifyDialog
import app.util.isFeatureEnabled
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuListener
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import ixvelio.app.remove.screen.editor.assistant.view.AssistantItemListener
import ixvelio.app.remove.screen.editor.customview.FilterMenuListener
import ixvelio.app.remove.screen.editor.customview.PreviewToolbarListener
import ixvelio.app.remove.screen.editor.customview.PreviewTopBarListener
import ixvelio.app.remove.screen.editor.customview.StickerItem
import ixvelio.app.remove.screen.editor.customview.StickerMenuListener

class PreviewActionHandler(
    val activity: MainEditorActivity
) : PreviewToolbarListener,
    FilterMenuListener,
    StickerMenuListener,
    AdjustMenuListener,
    AssistantItemListener,
    Dismissible,
    ServiceMenuListener,
    PreviewTopBarListener {

    /**
     * Taps on adjust items do nothing here; adjust values reach the editor through
     * applyAdjustment.
     */
    override fun onAdjustItemClick(adjustItem: AdjustItem) {

    }

    override fun onItemsChanged(items: MutableList<Any>) {
        // The changed list is not read. The assistant items are reloaded from the activity in a
        // coroutine bound to the activity's lifecycle, so the reload is cancelled if the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            refreshAssistantItems(activity)
        }
    }

    override fun applyFilter(item: LUTItem?) {
        val viewModel = activity.viewModel
        val currentLut = viewModel.editorState.value.lutState

        // Tapping the already applied filter toggles its adjust panel
        if (item != null && item == currentLut?.item) {
            activity.setFilterAdjustVisible(item.canAdjust() && activity.binding.filterAdjustPanel.visibility != View.VISIBLE)
        } else {
            // Applies the filter at strength 100. SliderListener kind 0 later reapplies the same
            // item at the slider's value.
            viewModel.applyFilter(item, 100f)
            activity.setFilterAdjustVisible(false)
        }
    }

    override fun onStickerSelected(sticker: StickerItem) {
        val viewModel = activity.viewModel
        val currentState = viewModel.editorState.value

        // Reopens the editor on the current image with the chosen sticker. It keeps the selected
        // tool tag and falls back to "stickers" when no tool is selected.
        viewModel.openEditor(
            editState = currentState.editImage,
            fragmentTag = currentState.selectedTool ?: "stickers",
            fromPreview = false,
            adjustState = currentState.adjustState,
            sticker = sticker
        )
    }

    override fun applyAdjustment(item: AdjustItem) {
        val viewModel = activity.viewModel
        val adjust = activity.binding.bottomMenu.menuAdjust.adjustState
        // Copies the menu's values into a new map, so later slider moves in the menu do not change
        // the state handed to openEditor.
        val adjustStates = AdjustState(
            adjust.type,
            adjust.values.toMutableMap()
        )
        viewModel.openEditor(
            editState = viewModel.editorState.value.editImage,
            fragmentTag = "adjust",
            fromPreview = false,
            adjustState = adjustStates
        )
    }

    override fun onBackClick() {
        activity.onBackPressed()
        val bundle = Bundle()
        MyFirebaseAnalytics.get().logEvent("PREVIEW_CLICK_BACK", bundle)
    }

    override fun onUndo() {
        activity.viewModel.undo()
        val bundle = Bundle()
        MyFirebaseAnalytics.get().logEvent("PREVIEW_CLICK_UNDO", bundle)
    }

    override fun onRedo() {
        val viewModel = activity.viewModel
        val history = viewModel.history
        // Move the latest undone snapshot back onto the undo stack and restore it
        val snapshot = history.redoStack.pop()
        history.undoStack.push(snapshot)
        // Restores the image, template, filter, adjustment and custom view in a single atomic
        // update, so collectors never see a partly restored state.
        viewModel.editorState.update {
            it.copy(
                image = snapshot.uri,
                template = snapshot.attachment,
                selectedFilter = snapshot.lut,
                adjustment = snapshot.adjustment,
                customView = snapshot.customView
            )
        }
        // extraState is replaced as a whole with the snapshot's value and is not merged.
        viewModel.extraState.update { snapshot.extraState }
        // History is refreshed and the search text is set to the snapshot's service. The preview
        // is refreshed last, after all restored values are in place.
        viewModel.refreshHistory()
        viewModel.setSearchText(snapshot.service)
        viewModel.refreshPreview()
        val bundle = Bundle()
        MyFirebaseAnalytics.get().logEvent("PREVIEW_CLICK_REDO", bundle)
    }

    override fun onSave() {
        // While processing is running, the handler shows a busy message and returns before logging
        // the save event.
        if (activity.viewModel.isProcessing.value) {
            MainEditorActivity.showBusyMessage(activity)
            return
        }
        when {
            // The first matching case wins. An enabled feature saves directly, a LIMIT usage
            // status shows the service dialog, and any other case offers the download-enhance
            // sheet. All three cases log the save event.
            isFeatureEnabled() -> activity.saveImage()
            activity.viewModel.toolbarState.value.usageStatus == UsageStatus.LIMIT -> {
                val dialog = ServiceDialog()
                dialog.arguments = bundleOf("service" to "editor_preview", "media_type" to "photo")
                dialog.show(activity.supportFragmentManager, null)
            }
            else -> {
                // An empty string is passed as the service when no tool is selected.
                val service = activity.viewModel.editorState.value.selectedTool ?: ""
                val fragment = DownloadEnhanceImageFragment()
                fragment.arguments = bundleOf("BUNDLE_SERVICE" to service)
                fragment.listener = EditorCallback(activity, 0)
                fragment.show(
                    activity.supportFragmentManager,
                    "DownloadEnhanceImageFragment"
                )
            }
        }
        val bundle = Bundle()
        MyFirebaseAnalytics.get().logEvent("PREVIEW_CLICK_SAVE", bundle)
    }

    override fun onDiscardRequested(): Boolean {
        // The left button runs MenuAction with 7 on the activity, and the right button, labelled
        // keep editing, runs SimpleAction with 18.
        activity.showNotifyDialog(
            titleStr = activity.getString(R.string.exit_edit),
            contentStr =  activity.getString(R.string.tool_edit_confirm_exit_content),
            rightBtnStr =  activity.getString(R.string.tool_edit_keep_editing),
            leftBtnListener = MenuAction(activity, 7),
            rightBtnListener = SimpleAction(18)
        )
        // Always returns true after the confirmation dialog is shown.
        return true
    }

    override fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun getLabel(): String {
        return activity.getString(R.string.edit)
    }

    override fun onServicePreview(service: ServiceInfo) {
        val serviceName = service.name
        // Limited services get the same service dialog as the LIMIT case in onSave, and other
        // services open the tool by name. The tool name is logged in both cases.
        if (activity.viewModel.isLimitedService(serviceName)) {
            val dialog = ServiceDialog()
            dialog.arguments = bundleOf("service" to "editor_preview", "media_type" to "photo")
            dialog.show(activity.supportFragmentManager, null)
        } else {
            MainEditorActivity.openTool(activity, serviceName)
        }
        val bundle = bundleOf(
            "tool_name" to serviceName
        )
        MyFirebaseAnalytics.get().logEvent("PREVIEW_CLICK_TOOL", bundle)
    }

}
