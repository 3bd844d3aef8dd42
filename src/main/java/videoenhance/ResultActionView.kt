/*
 * A button that runs a caller's action on each tap, given as a Runnable or as a function.
 */
package videoenhance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The action on the enhanced video (saving it). */
class ResultActionView(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    /**
     * Each call, by either overload, replaces the earlier action.
     */
    fun setOnClick(action: Runnable) {
        setOnClickListener { action.run() }
    }

    fun setOnClick(action: () -> Any?) {
        setOnClickListener { action() }
    }
}
