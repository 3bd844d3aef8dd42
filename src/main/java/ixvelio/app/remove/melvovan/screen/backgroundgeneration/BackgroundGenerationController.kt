package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.view.View
import android.widget.TextView

/** Keeps the "generate more" view in step with the counts that the progress job sets. */
class BackgroundGenerationController(private val moreView: GenerateMoreView) {
    /** How many more backgrounds can be generated. */
    var numGenMore: Any? by RebuildOnChangeProperty(this, 3)

    /** Whether "generate more" shows. */
    var showGenMore: Any? by RebuildOnChangeProperty(this, 4)

    fun requestModelBuild() {
        moreView.numMore = numGenMore as Int
        (moreView.binding.primary as TextView).text = moreView.numMore.toString()
        moreView.visibility = if (showGenMore == true) View.VISIBLE else View.GONE
    }

    /** Told of the template the user picked. */
    var callback: ((ixvelio.app.remove.melvovan.data.template.Template) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun onTemplateClick(controller: BackgroundGenerationController, item: ixvelio.app.remove.melvovan.data.template.Template, view: android.view.View) {
            controller.callback?.invoke(item)
        }
    }
}
