/*
 * Bundles one crop edit: chosen item, rotation degree and flip.
 */
package ixvelio.app.remove.screen.crop

data class CropAction(
    val cropItem: CropItem,
    val degree: Int,
    val isFlipped: Boolean,
)
