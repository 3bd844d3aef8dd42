package K0

import android.view.View

/** Stands in for Compose UI's attach-state listener of a compose view (R8 name K0.r1_2). */
abstract class r1_2 : View.OnAttachStateChangeListener
