package ixvelio.app.remove.screen.editor.adjustment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * The adjust menu: one row a key, with a slider from -100 to 100. Tapping a row selects its key
 * as the mode; releasing a slider sets its value and tells the listener.
 */
class AdjustMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var listener: AdjustMenuListener? = null

    /** The selected key and the value of each key. */
    var adjustState: AdjustState = AdjustState("", emptyMap())
        private set

    init {
        orientation = VERTICAL
    }

    fun setAdjustListener(listener: AdjustMenuListener?) {
        this.listener = listener
    }

    fun setAdjusts(items: List<AdjustItem>) {
        removeAllViews()
        adjustState = AdjustState(adjustState.mode, items.associate { it.key to it.value })
        for (item in items) {
            val label = TextView(context).apply { text = item.key }
            label.setOnClickListener {
                adjustState = adjustState.copy(mode = item.key)
                listener?.onAdjustItemClick(item)
            }
            val slider = SeekBar(context).apply {
                max = 200
                progress = item.value.toInt() + 100
            }
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val changed = AdjustItem(item.key, (seekBar.progress - 100).toFloat())
                    adjustState = AdjustState(item.key, adjustState.values + (item.key to changed.value))
                    listener?.applyAdjustment(changed)
                }
            })
            addView(label)
            addView(slider)
        }
    }

    /** While a service processes the image on its own, the sliders are off. */
    fun setIsAutoProcessing(isAutoProcessing: Boolean) {
        for (i in 0 until childCount) getChildAt(i).isEnabled = !isAutoProcessing
    }

    /** Selects the item's key as the mode, as a tap on its row does. */
    fun selectAdjustment(item: AdjustItem) {
        adjustState = adjustState.copy(mode = item.key)
    }

    /** The items (each key with its value) and the selected one, as the slider handlers edit them. */
    val controller = AdjustController(
        { adjustState.values.map { (key, value) -> AdjustItem(key, value) } },
        { items -> adjustState = AdjustState(adjustState.mode, items.associate { it.key to it.value }) },
        { adjustState.mode },
    )

    /** The selected item, as the slider's touch handler reads it. */
    val adjustList = AdjustListSelection(controller)
}
