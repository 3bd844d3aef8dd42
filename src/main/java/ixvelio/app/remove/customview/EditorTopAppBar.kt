package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import app.remove.actions.DispatchingAction

/** An editor's top bar with one action button; a click goes to [callback] (DispatchingAction kind 6). */
class EditorTopAppBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface Callback {
        fun onActionClick()
    }

    var callback: Callback? = null

    val actionButton = Button(context).also { button ->
        addView(button)
        button.setOnClickListener { DispatchingAction(this, 6).invoke() }
    }
}
