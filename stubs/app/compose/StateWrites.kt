package app.compose

import androidx.compose.runtime.O0_2

/** Sets a Compose state stand-in's value, the way the merged lambdas write it (setValue). */
internal fun O0_2.setValue(value: Any?) {
    this.value = value
}
