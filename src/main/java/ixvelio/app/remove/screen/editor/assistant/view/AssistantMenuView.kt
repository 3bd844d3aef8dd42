/*
 * Rebuilds the assistant's suggestion rows from each ToolGroupUiState and keeps the last loaded
 * items for the refresh button. setState shows either a loading label or one
 * AssistantSuggestionView per item. Only ServiceItem rows get a click: a DispatchingClickListener
 * holding [controller] and a SuggestionTool of the item's key. Other items show their toString and
 * stay inert. The refresh button hands the listener from setCallbacks a copy of those items.
 */
package ixvelio.app.remove.screen.editor.assistant.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.editor.ToolGroupUiState
import ixvelio.app.remove.R
import services.ServiceItem
import app.ui.clicks.DispatchingClickListener
import suggestion.SuggestionItem
import tools.SuggestionTool

/**
 * The assistant's menu: the tools it suggests for the image, or that it is reading it; a tapped
 * suggestion goes to [controller]; its refresh asks the listener for new suggestions.
 */
class AssistantMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var callbacks: AssistantItemListener? = null
    private var items: List<Any> = emptyList()
    private val list = LinearLayout(context).apply { orientation = VERTICAL }

    /** The suggested tools; a tapped one goes to its callback. */
    val controller = SuggestionToolEpoxyController()

    init {
        orientation = VERTICAL
        addView(list)
        addView(Button(context).apply {
            setText(R.string.edt_assistant_refresh)
            // A copy is passed, so the listener's edits never reach [items]; with no callbacks set
            // the tap does nothing.
            setOnClickListener { callbacks?.onItemsChanged(items.toMutableList()) }
        })
    }

    fun setCallbacks(callbacks: AssistantItemListener) {
        this.callbacks = callbacks
    }

    fun setState(state: ToolGroupUiState) {
        // Cleared on every state, so rows never pile up; a null assistant state leaves the list
        // empty.
        list.removeAllViews()
        when (val assistant = state.assistantState) {
            is AssistantViewState.Loading -> list.addView(TextView(context).apply { setText(R.string.edt_assistant_loading) })
            is AssistantViewState.Loaded -> {
                // Only Loaded updates items, so after a Loading state a refresh still sends the
                // previous suggestions.
                items = assistant.items
                for (item in items) {
                    list.addView(AssistantSuggestionView(context).apply {
                        if (item !is ServiceItem) title.text = item.toString()
                        else {
                            setItem(SuggestionItem(item))
                            setOnClickListener(DispatchingClickListener(12, controller, SuggestionTool(item.key)))
                        }
                    })
                }
            }
            null -> Unit
        }
    }
}
