package ixvelio.app.remove.screen.editor.assistant.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import suggestion.SuggestionItem

/** The assistant's row of suggestions; each shows its service's title on one line (MultiActionLambda kind 11). */
class AssistantSuggestionView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The suggestion's title. */
    val title = TextView(context).also { addView(it) }

    /** Shows [item]'s title. */
    fun setItem(item: SuggestionItem) {
        title.text = removebg.MultiActionLambda(this, 11)(item) as String
    }
}
