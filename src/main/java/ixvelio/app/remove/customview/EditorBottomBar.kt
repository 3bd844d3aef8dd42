/*
 * Builds an editor's bottom bar in code: a centred title, cancel at the start, apply at the end,
 * and a share button and a count that stay hidden until asked for. Each property adds its view as
 * it initializes, so children join in declaration order and later ones draw above earlier ones.
 * Taps reach callers in one of two ways. setCallbacks(Callbacks) routes cancel and apply through
 * the callbacks field. setCallbacks(ActionCallback) replaces those buttons' listeners outright.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The bottom bar of an editor screen; it names the screen's tool. */
class EditorBottomBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val titleView = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(titleRes: Int) {
        titleView.setText(titleRes)
    }

    /** Told of a tap on the bar's cancel or apply. */
    interface Callbacks {
        fun onBottomBarCancel()

        fun onBottomBarApply()
    }

    /**
     * This is read at the moment of each tap, so it can be set after the buttons exist. While it
     * is null, taps on cancel and apply do nothing.
     */
    private var callbacks: Callbacks? = null

    private val cancelButton = android.widget.ImageButton(context).also {
        it.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        it.contentDescription = context.getString(android.R.string.cancel)
        it.setOnClickListener { callbacks?.onBottomBarCancel() }
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    private val applyButton = android.widget.ImageButton(context).also {
        it.setImageResource(android.R.drawable.ic_menu_save)
        it.contentDescription = context.getString(android.R.string.ok)
        it.setOnClickListener { callbacks?.onBottomBarApply() }
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    constructor(context: Context) : this(context, null)

    fun setTitle(title: String) {
        titleView.text = title
    }

    /** Told of a tap on the bar's save (its apply button) or share. */
    interface ActionCallback {
        fun onSaveCallback()

        fun onShareCallback()
    }

    private val shareButton = android.widget.ImageButton(context).also {
        it.setImageResource(android.R.drawable.ic_menu_share)
        it.visibility = GONE
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL).apply {
            // This converts 48dp to pixels so that share sits clear of the apply button at the
            // end. At density 3, for example, the margin is 144 px.
            marginEnd = (48 * resources.displayMetrics.density).toInt()
        })
    }

    /** The apply button saves; a share button shows beside it; cancel goes back, as the back key does. */
    fun setCallbacks(callback: ActionCallback) {
        // These replace the listeners that read callbacks. From here on, a Callbacks object hears
        // nothing from these two buttons, whether it was set before or after, since
        // setCallbacks(Callbacks) only sets the field.
        applyButton.setOnClickListener { callback.onSaveCallback() }
        // When the bar's context is not a ComponentActivity, the cast yields null and the tap does
        // nothing.
        cancelButton.setOnClickListener { (context as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }
        shareButton.visibility = VISIBLE
        shareButton.setOnClickListener { callback.onShareCallback() }
    }

    private val countView = TextView(context).also {
        it.visibility = GONE
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL).apply {
            // Uses the same 48dp offset as share, mirrored, so the count sits just past the cancel
            // button.
            marginStart = (48 * resources.displayMetrics.density).toInt()
        })
    }

    /** Shows [count] beside the cancel button; null hides it. */
    fun setCount(count: Int?) {
        // For example, setCount(3) shows "3", while setCount(null) clears the text and hides the
        // view.
        countView.text = count?.toString()
        countView.visibility = if (count == null) GONE else VISIBLE
    }
}
