package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** One option of the background generation; a tap goes to clickListener (MultiActionLambda kind 15). */
class GenerationOptionView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var clickListener: View.OnClickListener? = null
}
