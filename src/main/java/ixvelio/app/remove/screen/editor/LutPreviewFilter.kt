package ixvelio.app.remove.screen.editor

/** The LUT filter of the editor's live preview: how strongly the LUT shows ([intensity], [strength], 0..1). */
class LutPreviewFilter : filters.FilterBase() {
    var intensity: Float = 1f
    var strength: Float = 1f

    fun update(intensity: Float, strength: Float) {
        this.intensity = intensity
        this.strength = strength
    }

    /** The LUT image (512x512, 8x8 tiles) the preview maps colours through; null for none. */
    var lutImage: android.graphics.Bitmap? = null
        private set

    fun setLutBitmap(bitmap: android.graphics.Bitmap?) {
        lutImage = bitmap
    }

    /** The strength the intensity is applied at. */
    val baseValue: Float
        get() = strength

    fun applyIntensity(intensity: Float, strength: Float) = update(intensity, strength)
}
