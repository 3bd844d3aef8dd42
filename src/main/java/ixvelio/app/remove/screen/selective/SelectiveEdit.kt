package ixvelio.app.remove.screen.selective

import android.graphics.Bitmap

/**
 * The adjust key an edit works in, as the adjust menu names it; "Range" sets the edit's range.
 */
data class AdjustMode(val key: String) {
    companion object {
        val Range = AdjustMode("Range")

        fun fromKey(key: String) = AdjustMode(key)
    }
}

/** The mask a masked edit applies through. */
data class MaskData(val maskBitmap: Bitmap?)

/** One selective edit: its mode, the value of each adjust key and its range (0..1). */
sealed interface SelectiveEdit {
    val mode: AdjustMode
    val adjustValues: Map<String, Float>
    val range: Float
}

/** An edit of the whole image: it keeps no mask. */
data class GlobalEdit(
    override val mode: AdjustMode,
    override val adjustValues: Map<String, Float> = emptyMap(),
    override val range: Float = 0.5f,
) : SelectiveEdit

/** An edit through a mask. */
data class MaskedEdit(
    override val mode: AdjustMode,
    override val adjustValues: Map<String, Float> = emptyMap(),
    override val range: Float = 0.5f,
    val maskData: MaskData = MaskData(null),
) : SelectiveEdit
