package app.template

import app.editor.util.hasMask
import app.editor.util.toObjectConcept
import app.editor.util.toOriginConcept
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/** Fills a template with the user's photos. */
object TemplateComposer {
    /**
     * The template with its i-th replaceable layer taken by the i-th photo, at the layer's place:
     * the cut-out object of a masked photo, the whole photo otherwise. Layers without a photo stay.
     */
    @JvmStatic
    fun compose(images: List<RemovedImageData>, template: Template): Template {
        var index = 0
        val concepts = template.concepts?.map { concept ->
            if (concept == null || concept.isReplaceable != true) return@map concept
            val image = images.getOrNull(index++) ?: return@map concept
            val filled = if (image.hasMask) image.toObjectConcept(template.aspectRatio) else image.toOriginConcept(template.aspectRatio)
            filled.copy(position = concept.position)
        }
        return template.copy(concepts = concepts)
    }
}
