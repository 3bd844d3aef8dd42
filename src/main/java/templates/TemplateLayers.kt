package templates

import app.template.TemplateComposer
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/** The layers of [template] with [data]'s photo in its first replaceable layer. */
fun buildLayers(data: RemovedImageData, template: Template): List<Concept?>? =
    TemplateComposer.compose(listOf(data), template).concepts
