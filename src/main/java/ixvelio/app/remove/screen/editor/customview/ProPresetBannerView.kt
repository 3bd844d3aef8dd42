/*
 * Lays out a text title and an unlock button in one row. The title's zero width and weight 1 give
 * it all the width the button leaves. The button's listener is whichever one
 * setUnlockButtonClickListener last set.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R

/** A banner over a premium preset: its title and an unlock button. */
class ProPresetBannerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val unlockButton = Button(context).apply { setText(R.string.edt_limit_upgrade) }

    init {
        orientation = HORIZONTAL
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(unlockButton)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setUnlockButtonClickListener(listener: OnClickListener) {
        unlockButton.setOnClickListener(listener)
    }
}
