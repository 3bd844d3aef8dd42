package ixvelio.app.remove.screen.crop

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

/**
 * One entry of the crop menu, shown with its title and icon.
 */
sealed class CropItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
)

/**
 * Free crop; the menu and a fresh [UiState] start on it.
 */
data object DefaultCropItem : CropItem(R.string.crop_free, R.drawable.crop_item_icon)

/**
 * Turns the image a quarter turn.
 */
data object Rotate : CropItem(R.string.crop_rotate, R.drawable.crop_item_icon)

/**
 * Mirrors the image.
 */
data object Flip : CropItem(R.string.crop_flip, R.drawable.crop_item_icon)
