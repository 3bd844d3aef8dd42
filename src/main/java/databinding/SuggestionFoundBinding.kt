package databinding

import android.view.View

/** The view binding of the "suggestion found" view of object removal; written by hand. */
class SuggestionFoundBinding private constructor(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): SuggestionFoundBinding = SuggestionFoundBinding(view)
    }
}
