package removebg

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Hands the colour of [state] to its onColorPicked. */
class ColorPickerJob(val state: ColorPickerState, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.onColorPicked(state.color)
    }
}
