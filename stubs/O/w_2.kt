package O

import android.view.View

/** Stands in for Compose's text input service (R8 name O.w_2): a the view that takes the input. */
abstract class w_2 {
    abstract val a: View
}
