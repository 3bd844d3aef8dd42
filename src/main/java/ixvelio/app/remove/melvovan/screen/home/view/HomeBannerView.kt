package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The banner of the home screen; a tap goes to clickListener (MultiActionLambda kind 19). */
class HomeBannerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var clickListener: View.OnClickListener? = null
}
