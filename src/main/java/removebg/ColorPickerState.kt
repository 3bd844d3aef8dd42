package removebg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The custom colour being picked: [color] as the picker shows it. Each change launches a
 * [ColorPickerJob] in [scope] (DispatchingAction kind 26), held in [job] until the next one.
 */
class ColorPickerState(val scope: CoroutineScope, val onColorPicked: (Int) -> Unit) {
    var color: Int = 0
    var job: Job? = null
}
