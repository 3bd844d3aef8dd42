package sheetstate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

/** The height of a resizable sheet, kept between [minHeight] and [maxHeight]. */
class SheetHeightState(
    val minHeight: Float,
    val maxHeight: Float,
    val scope: CoroutineScope,
    height: Float,
) {
    var height by mutableFloatStateOf(height.coerceIn(minHeight, maxHeight))
}
