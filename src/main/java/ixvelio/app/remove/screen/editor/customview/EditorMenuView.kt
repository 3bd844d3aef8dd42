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

    /** The tools of the tools or the portrait tab; a tapped one goes to [callbacks]. */
    val toolsController = ServicesEpoxyController().also { it.callback = MenuServiceAdapter(this, 0) }

    /** The list of [toolsController], shown on the tools and portrait tabs. */
    val menuTools = androidx.recyclerview.widget.RecyclerView(context).also {
        it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        it.adapter = toolsController.adapter
    }

    /** The sticker menu, shown on the stickers tab. */
    val menuSticker = ixvelio.app.remove.screen.editor.stickers.StickerMenuView(context)

    /** The tab whose menu shows. */
    private var tab = app.editor.EditorTab.TOOLS

    /** The tools of the tools tab. */
    val allTools = ArrayList<app.editor.EditorTool>()

    /** The tools of the portrait tab. */
    val portraitTools = ArrayList<app.editor.EditorTool>()

    /** Told of the picks of the text menu. */
    private var textMenu: app.dialogs.ServiceMenuListener? = null

    init {
        menuAdjust.setAdjusts(ixvelio.app.remove.screen.editor.adjustment.DEFAULT_ADJUST_ITEMS)
        addView(menuAdjust)
        addView(menuAssistant)
        addView(menuTemplate)
        addView(menuTools, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(menuSticker, LayoutParams(LayoutParams.MATCH_PARENT, (96 * resources.displayMetrics.density).toInt()))
        setSelectedTab(app.editor.EditorTab.TOOLS)
    }

    fun setTextMenuCallbacks(callbacks: app.dialogs.ServiceMenuListener) {
        textMenu = callbacks
    }

    /** Shows the menu of [tab]: the adjust, the assistant, the template, the tools or the sticker menu, or none. */
    fun setSelectedTab(tab: app.editor.EditorTab) {
        menuAdjust.visibility = if (tab == app.editor.EditorTab.ADJUST) VISIBLE else GONE
        menuAssistant.visibility = if (tab == app.editor.EditorTab.ASSISTANT) VISIBLE else GONE
        menuTemplate.visibility = if (tab == app.editor.EditorTab.TEMPLATES) VISIBLE else GONE
        menuTools.visibility = if (tab == app.editor.EditorTab.TOOLS || tab == app.editor.EditorTab.PORTRAIT) VISIBLE else GONE
        menuSticker.visibility = if (tab == app.editor.EditorTab.STICKERS) VISIBLE else GONE
        this.tab = tab
        showTools()
    }

    /** Shows the menu of the tool group open. */
    fun updateState(state: app.editor.ToolGroupUiState) {
        state.toolGroup?.let { setSelectedTab(it) }
    }

    /** Shows the menu while [visible]. */
    fun updateSecondary(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    /** Lists the tools of the portrait tab while it shows, else those of the tools tab. */
    private fun showTools() {
        toolsController.services = ArrayList(if (tab == app.editor.EditorTab.PORTRAIT) portraitTools else allTools)
    }

    fun setAllTools(tools: List<app.editor.EditorTool>) {
        allTools.clear()
        allTools.addAll(tools)
        showTools()
    }

    fun setPortraitTools(tools: List<app.editor.EditorTool>) {
        portraitTools.clear()
        portraitTools.addAll(tools)
        showTools()
    }
}
