package videoenhance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The enhanced quality's badge; a tap switches between the enhanced video (selected) and the
 * original, and tells the listener.
 */
class QualityOptionView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        isSelected = true
    }

    fun setQualityIcon(iconRes: Int) {
        setImageResource(iconRes)
    }

    fun setOnOptionChangeListener(listener: () -> Unit) {
        setOnClickListener {
            isSelected = !isSelected
            listener()
        }
    }
}
