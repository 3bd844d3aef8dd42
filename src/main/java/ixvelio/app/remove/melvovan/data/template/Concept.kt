package ixvelio.app.remove.melvovan.data.template

import java.io.Serializable

/**
 * One layer of a template: its id, its image, its label and place, whether a user's photo replaces
 * it ([isReplaceable]) and whether that photo keeps its background ([isNotRemoveBg]). [text] and
 * [style] are given as null by every caller.
 */
data class Concept(
    val id: String,
    val image: Image? = null,
    val text: String? = null,
    val label: String? = null,
    val style: String? = null,
    val position: Position = Position(),
    val isReplaceable: Boolean? = null,
    val isNotRemoveBg: Boolean? = null,
) : Serializable
