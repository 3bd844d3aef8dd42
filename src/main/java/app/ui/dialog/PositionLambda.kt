/*
 * Computes a popup's position on demand. When invoked, it asks the popup host's positionProvider
 * for an offset from the anchor bounds, window size and content size captured at construction,
 * plus the parent layout direction read at call time. It writes the result into positionRef and
 * returns Unit, so callers read the position from the shared ref.
 */
package app.ui.dialog

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

class PositionLambda(
    val positionRef: Ref.ObjectRef<IntOffset>,
    val state: PopupHostLayout,
    val anchorBounds: IntRect,
    val windowSize: IntSize,
    val popupContentSize: IntSize,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // The provider and layout direction are read when invoke runs, not when the lambda is
        // built, so later changes to the host are picked up.
        val positionProvider = state.positionProvider
        val parentLayoutDirection = state.parentLayoutDirection
        val position = positionProvider.calculatePosition(anchorBounds,
            windowSize,
            parentLayoutDirection,
            popupContentSize)
        positionRef.element = position
        return Unit
    }
}
