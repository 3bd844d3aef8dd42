package k1

import android.content.Context
import android.view.ViewGroup

/** Stands in for Compose UI's AndroidViewHolder (R8 name k1.r_2): the view that hosts an AndroidView. */
abstract class r_2(context: Context) : ViewGroup(context)
