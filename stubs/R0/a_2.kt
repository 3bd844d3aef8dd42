package R0

import androidx.compose.ui.semantics.AccessibilityAction

/** Stands in for Compose UI's AccessibilityAction (R8 name R0.a_2): a label and an action that says whether it was handled. */
class a_2(label: String?, action: Function0<Any?>) {
    val action = AccessibilityAction<() -> Boolean>(label) { action() as Boolean }
}
