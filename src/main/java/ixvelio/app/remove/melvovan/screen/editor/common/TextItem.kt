package ixvelio.app.remove.melvovan.screen.editor.common

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * A text preset of the add-text menu: its font [id], the [text] it shows, its size and colour, its
 * [style], the [previewRes] drawn behind its sample, its [alignment], its shadow and outline (none
 * when null), the [backgroundColor] of its sample and whether it is written in capitals.
 */
data class TextItem(
    val id: String,
    val text: String,
    val textSize: Float,
    @ColorInt val textColor: Int,
    val style: Int,
    @DrawableRes val previewRes: Int,
    val alignment: Int,
    val shadow: String?,
    val outline: String?,
    @ColorInt val backgroundColor: Int,
    val allCaps: Boolean,
)
