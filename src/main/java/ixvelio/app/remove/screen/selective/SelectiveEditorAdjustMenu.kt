package ixvelio.app.remove.screen.selective

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.editor.SliderChangeListener
import app.editor.SliderListener
import com.google.android.material.slider.Slider
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustState

/**
 * The selective editor's adjust menu: its items, a row of their keys (a tap selects one) and a
 * slider for the selected item's value.
 */
class SelectiveEditorAdjustMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var adjustList: List<AdjustItem> = emptyList()

    private var selectedKey: String? = null

    private val keys = LinearLayout(context)

    /** The selected item's value: from 0 to 100 for the range, from -100 to 100 for the others. */
    val slider = Slider(context).apply { valueFrom = -100f; valueTo = 100f }

    init {
        orientation = VERTICAL
        addView(HorizontalScrollView(context).apply { addView(keys) })
        addView(slider)
        slider.addOnChangeListener(SliderChangeListener(this, 9))
        slider.addOnSliderTouchListener(SliderListener(this, 7))
    }

    fun selectItem(key: String?) {
        selectedKey = key
        // The selected key shows in full, the others faded.
        for (index in 0 until keys.childCount) keys.getChildAt(index).alpha = if (adjustList.getOrNull(index)?.key == key) 1f else 0.5f
        val item = getSelectedItem() ?: return
        slider.valueFrom = if (item.key == AdjustMode.Range.key) 0f else -100f
        slider.value = item.value
    }

    /** Shows [items], a tappable key each, and selects the first. */
    fun setAdjusts(items: List<AdjustItem>) {
        adjustList = items
        keys.removeAllViews()
        for (item in items) {
            keys.addView(TextView(context).apply {
                text = item.key
                setPadding(24, 24, 24, 24)
                setOnClickListener { selectItem(item.key) }
            })
        }
        selectItem(items.firstOrNull()?.key)
    }

    fun getSelectedItem(): AdjustItem? = adjustList.firstOrNull { it.key == selectedKey }

    /** The selected key (empty when none) and each item's value. */
    fun getAdjustState(): AdjustState = AdjustState(selectedKey.orEmpty(), adjustList.associate { it.key to it.value })

    /** Told of value changes made with the menu's slider. */
    var listener: SelectiveAdjustListener? = null

    /** The items and the selected one, as the slider handlers edit them. */
    val controller = ixvelio.app.remove.screen.editor.adjustment.AdjustController({ adjustList }, { adjustList = it }, { selectedKey })

    /** The menu's reset button, on while any item is changed; it sets the range back to 50 and every other item to 0. */
    val binding: SelectiveAdjustMenuBinding by lazy(LazyThreadSafetyMode.NONE) {
        SelectiveAdjustMenuBinding(android.widget.ImageButton(context).also { button ->
            button.setImageResource(android.R.drawable.ic_menu_revert)
            button.setOnClickListener {
                adjustList = adjustList.map { it.copy(value = if (it.key == AdjustMode.Range.key) 50f else 0f) }
                selectItem(selectedKey)
                listener?.onItemsChanged(adjustList)
                button.isEnabled = false
            }
            addView(button)
        })
    }
}
