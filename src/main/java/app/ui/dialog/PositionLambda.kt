package app.ui.dialog

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import units.PixelRect

/**
 * Computes the popup position when invoked. anchorBounds, windowSize and popupContentSize are
 * captured at construction and passed to placePopup unchanged.
 */
class PositionLambda(
    val positionRef: Ref.LongRef,
    val state: PopupHostLayout,
    val anchorBounds: PixelRect,
    val windowSize: Long,
    val popupContentSize: Long,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val positionProvider = state.positionProvider
        val parentLayoutDirection = state.parentLayoutDirection
        val position = positionProvider.placePopup(anchorBounds,
            windowSize,
            parentLayoutDirection,
            popupContentSize)
        // The position comes back through positionRef rather than the return value, so callers
        // read positionRef.element after invoking.
        positionRef.element = position
        return Unit
    }
}
