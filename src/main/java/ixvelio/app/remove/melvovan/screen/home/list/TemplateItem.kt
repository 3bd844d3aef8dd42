package ixvelio.app.remove.melvovan.screen.home.list

import ixvelio.app.remove.melvovan.data.template.Template

/** One row of the template list: a template with the id and section of the category it is listed in. */
data class TemplateItem(
    val category: String,
    val section: String,
    val template: Template,
)
