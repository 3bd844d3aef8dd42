package ixvelio.app.remove.passportmaker.screen.editor.preview.adjust

/**
 * One entry of the passport photo's adjust menu.
 */
data class FilterItem(
    val type: FilterType,
) {
    /** The slider's range, with 0 leaving the photo as it is. */
    val min: Float = -100f
    val max: Float = 100f

    /** The value set on the slider. */
    var value: Float = 0f

    /** Told of the value as a percentage of the range as the slider moves. */
    var progressListener: ProgressListener? = null

    fun interface ProgressListener {
        fun onProgressChanged(progress: Int)
    }
}
