package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/** The home screen's recent image: its preview, loaded from a Uri (MultiActionLambda kind 20). */
class HomeRecentView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = Binding(ImageView(context).also { addView(it) })

    class Binding(val preview: ImageView)
}
