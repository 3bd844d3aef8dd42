package ixvelio.app.remove.passportmaker.screen.editor.preview.adjust

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

/**
 * What an adjust menu entry changes in the passport photo, with its title and icon.
 */
enum class FilterType(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
) {
    BRIGHTNESS(R.string.passport_adjust_brightness, R.drawable.passport_adjust_icon),
    CONTRAST(R.string.passport_adjust_contrast, R.drawable.passport_adjust_icon),
    SATURATION(R.string.passport_adjust_saturation, R.drawable.passport_adjust_icon),
}
