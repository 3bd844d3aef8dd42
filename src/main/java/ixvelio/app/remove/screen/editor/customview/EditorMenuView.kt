package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The editor's bottom menu; its adapters pass the picks on to [callbacks]. */
class EditorMenuView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var callbacks: PreviewToolbarListener? = null

    /** The adjust menu, shown on the adjust tab. */
    val menuAdjust = ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView(context)

    /** The assistant's menu, shown on the assistant tab. */
    val menuAssistant = ixvelio.app.remove.screen.editor.assistant.view.AssistantMenuView(context)

    /** The template list, shown on the templates tab. */
    val menuTemplate = TemplateMenuView(context)

    /** Told of the picks of the text menu. */
    private var textMenu: app.dialogs.ServiceMenuListener? = null

    init {
        menuAdjust.setAdjusts(ixvelio.app.remove.screen.editor.adjustment.DEFAULT_ADJUST_ITEMS)
        addView(menuAdjust)
        addView(menuAssistant)
        addView(menuTemplate)
        setSelectedTab(app.editor.EditorTab.TOOLS)
    }

    fun setTextMenuCallbacks(callbacks: app.dialogs.ServiceMenuListener) {
        textMenu = callbacks
    }

    /** Shows the menu of [tab]: the adjust, the assistant or the template menu, or none. */
    fun setSelectedTab(tab: app.editor.EditorTab) {
        menuAdjust.visibility = if (tab == app.editor.EditorTab.ADJUST) VISIBLE else GONE
        menuAssistant.visibility = if (tab == app.editor.EditorTab.ASSISTANT) VISIBLE else GONE
        menuTemplate.visibility = if (tab == app.editor.EditorTab.TEMPLATES) VISIBLE else GONE
    }

    /** Shows the menu of the tool group open. */
    fun updateState(state: app.editor.ToolGroupUiState) {
        state.toolGroup?.let { setSelectedTab(it) }
    }

    /** Shows the menu while [visible]. */
    fun updateSecondary(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    /** The tools of the tools tab. */
    val allTools = ArrayList<app.editor.EditorTool>()

    /** The tools of the portrait tab. */
    val portraitTools = ArrayList<app.editor.EditorTool>()

    fun setAllTools(tools: List<app.editor.EditorTool>) {
        allTools.clear()
        allTools.addAll(tools)
    }

    fun setPortraitTools(tools: List<app.editor.EditorTool>) {
        portraitTools.clear()
        portraitTools.addAll(tools)
    }
}
