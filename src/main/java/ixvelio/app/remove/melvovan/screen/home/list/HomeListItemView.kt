package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/** One item of a home list: its image, loaded from a Uri (MultiActionLambda kind 17). */
class HomeListItemView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = Binding(ImageView(context).also { addView(it) })

    class Binding(val image: ImageView)
}
