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

    /** Told of the picks of the text menu. */
    private var textMenu: app.dialogs.ServiceMenuListener? = null

    init {
        addView(menuAdjust)
        addView(menuAssistant)
        setSelectedTab(app.editor.EditorTab.TOOLS)
    }

    fun setTextMenuCallbacks(callbacks: app.dialogs.ServiceMenuListener) {
        textMenu = callbacks
    }

    /** Shows the menu of [tab]: the adjust or the assistant menu, or neither. */
    fun setSelectedTab(tab: app.editor.EditorTab) {
        menuAdjust.visibility = if (tab == app.editor.EditorTab.ADJUST) VISIBLE else GONE
        menuAssistant.visibility = if (tab == app.editor.EditorTab.ASSISTANT) VISIBLE else GONE
    }
}
