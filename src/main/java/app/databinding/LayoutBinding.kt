package app.databinding

import android.view.View
import android.widget.LinearLayout

/** A small layout's views as a screen binds them: [kind] names the layout, [child] is its one looked-up view. */
class LayoutBinding(val kind: Int, val child: View, val root: LinearLayout)
