/*
 * Wraps a SeekBar that runs from 0 to 100 and starts at 100, and passes its events to two lists of
 * listeners in the order they were added. Change listeners get every step of a user drag, and stop
 * listeners get one call on release. Both receive the progress as a Float.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/** The filter strength slider, 0 to 100: listeners of each change and of the release. */
class EditorSliderView(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {
    private val changeListeners = ArrayList<(Float) -> Unit>()
    private val stopListeners = ArrayList<(Float) -> Unit>()

    init {
        max = 100
        progress = 100
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from code, such as the 100 above, reaches no change listener.
                if (fromUser) changeListeners.forEach { it(progress.toFloat()) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopListeners.forEach { it(seekBar.progress.toFloat()) }
            }
        })
    }

    fun addChangeListener(listener: (Float) -> Unit) {
        changeListeners += listener
    }

    fun addStopListener(listener: (Float) -> Unit) {
        stopListeners += listener
    }
}
