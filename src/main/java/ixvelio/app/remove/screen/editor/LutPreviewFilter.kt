package ixvelio.app.remove.screen.editor

/** The LUT filter of the editor's live preview: how strongly the LUT shows ([intensity], [strength], 0..1). */
class LutPreviewFilter {
    var intensity: Float = 1f
    var strength: Float = 1f

    fun update(intensity: Float, strength: Float) {
        this.intensity = intensity
        this.strength = strength
    }
}
