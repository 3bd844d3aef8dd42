/*
 * Inflates the background_generation layout once, without a parent, and looks up its four views by
 * id when constructed.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/** The views of the AI background screen (layout background_generation): the generation progress and the list. */
class BackgroundGenerationBinding(activity: Activity) {
    val root: View = activity.layoutInflater.inflate(R.layout.background_generation, null)
    /**
     * requireViewById throws IllegalArgumentException when an id is absent from the layout, so a
     * renamed id fails as soon as the binding is built.
     */
    val progress: ProgressBar = ViewCompat.requireViewById<ProgressBar>(root, R.id.progress)
    val progressText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.progress_text)
    val moreContainer: FrameLayout = ViewCompat.requireViewById<FrameLayout>(root, R.id.more_container)
    val list: EpoxyRecyclerView = ViewCompat.requireViewById<EpoxyRecyclerView>(root, R.id.list)
}
