package K0

import android.content.Context
import android.view.ViewGroup

/** Stands in for Compose UI's AbstractComposeView (R8 name K0.a_2). */
abstract class a_2(context: Context) : ViewGroup(context)
