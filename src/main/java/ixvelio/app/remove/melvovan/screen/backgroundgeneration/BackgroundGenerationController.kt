package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.view.View
import app.ui.clicks.DispatchingClickListener
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListItemModel

/** The AI backgrounds list: a row per template, showing its background, then "generate more" while it shows. */
class BackgroundGenerationController : EpoxyController() {
    /** The templates of the list. */
    var templates: Any? by RebuildOnChangeProperty(this, 0)

    /** How many more backgrounds can be generated. */
    var numGenMore: Any? by RebuildOnChangeProperty(this, 3)

    /** Whether "generate more" shows. */
    var showGenMore: Any? by RebuildOnChangeProperty(this, 4)

    /** Told of the template the user picked. */
    var callback: ((Template) -> Unit)? = null

    /** A tap on "generate more". */
    var generateMoreListener: View.OnClickListener? = null

    @Suppress("UNCHECKED_CAST")
    override fun buildModels() {
        (templates as List<Template>).forEach { template ->
            add(TemplateListItemModel().apply {
                id(template.id)
                assignedAttributes.set(0)
                item = template
                assignedAttributes.set(1)
                clickListener = DispatchingClickListener(20, this@BackgroundGenerationController, template)
            })
        }
        if (showGenMore == true) {
            add(GenerateMoreViewModel_().id("generate_more").numMore(numGenMore as Int).clickListener(generateMoreListener))
        }
    }

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun onTemplateClick(controller: BackgroundGenerationController, item: Template, view: android.view.View) {
            controller.callback?.invoke(item)
        }
    }
}
