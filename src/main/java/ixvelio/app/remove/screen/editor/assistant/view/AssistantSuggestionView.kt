package ixvelio.app.remove.screen.editor.assistant.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The assistant's row of suggestions; each shows its service's title on one line (MultiActionLambda kind 11). */
class AssistantSuggestionView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
