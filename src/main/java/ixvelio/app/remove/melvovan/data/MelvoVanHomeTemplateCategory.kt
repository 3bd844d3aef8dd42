package ixvelio.app.remove.melvovan.data

import ixvelio.app.remove.melvovan.data.template.Template
import java.io.Serializable

/**
 * One category of the template lists: its id, name and section, and its templates. It travels in
 * fragment arguments with the list it is part of.
 */
data class MelvoVanHomeTemplateCategory(
    val id: String = "",
    val categoryName: String? = null,
    val section: String? = null,
    val items: List<Template>? = null,
) : Serializable
