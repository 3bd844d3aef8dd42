package ixvelio.app.remove.screen.editor.assistant.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.editor.ToolGroupUiState
import ixvelio.app.remove.R
import services.ServiceItem

/**
 * The assistant's menu: the tools it suggests for the image, or that it is reading it; its
 * refresh asks the listener for new suggestions.
 */
class AssistantMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var callbacks: AssistantItemListener? = null
    private var items: List<Any> = emptyList()
    private val list = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(list)
        addView(Button(context).apply {
            setText(R.string.edt_assistant_refresh)
            setOnClickListener { callbacks?.onItemsChanged(items.toMutableList()) }
        })
    }

    fun setCallbacks(callbacks: AssistantItemListener) {
        this.callbacks = callbacks
    }

    fun setState(state: ToolGroupUiState) {
        list.removeAllViews()
        when (val assistant = state.assistantState) {
            is AssistantViewState.Loading -> list.addView(TextView(context).apply { setText(R.string.edt_assistant_loading) })
            is AssistantViewState.Loaded -> {
                items = assistant.items
                for (item in items) {
                    list.addView(TextView(context).apply {
                        text = if (item is ServiceItem) context.getString(item.titleRes) else item.toString()
                    })
                }
            }
            null -> Unit
        }
    }
}
