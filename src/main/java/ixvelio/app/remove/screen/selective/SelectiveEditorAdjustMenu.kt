package ixvelio.app.remove.screen.selective

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustState

/**
 * The selective editor's adjust menu: its items and the one selected.
 */
class SelectiveEditorAdjustMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var adjustList: List<AdjustItem> = emptyList()

    private var selectedKey: String? = null

    fun selectItem(key: String?) {
        selectedKey = key
    }

    fun getSelectedItem(): AdjustItem? = adjustList.firstOrNull { it.key == selectedKey }

    /** The selected key (empty when none) and each item's value. */
    fun getAdjustState(): AdjustState = AdjustState(selectedKey.orEmpty(), adjustList.associate { it.key to it.value })

    /** Told of value changes made with the menu's slider. */
    var listener: SelectiveAdjustListener? = null

    /** The items and the selected one, as the slider handlers edit them. */
    val controller = ixvelio.app.remove.screen.editor.adjustment.AdjustController({ adjustList }, { adjustList = it }, { selectedKey })

    /** The menu's reset button, on while any item is changed. */
    val binding: SelectiveAdjustMenuBinding by lazy(LazyThreadSafetyMode.NONE) {
        SelectiveAdjustMenuBinding(android.widget.ImageButton(context).also { addView(it) })
    }
}
