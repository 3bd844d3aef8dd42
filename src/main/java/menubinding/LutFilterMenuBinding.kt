package menubinding

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * View binding of layout lut_filter_menu (merged into its ConstraintLayout), written by hand: no
 * ViewBinding generator runs here.
 */
class LutFilterMenuBinding(
    private val rootView: ConstraintLayout,
    val tabs: TabLayout,
    val allItem: LinearLayout,
    val allBg: View,
    val recycler: EpoxyRecyclerView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
