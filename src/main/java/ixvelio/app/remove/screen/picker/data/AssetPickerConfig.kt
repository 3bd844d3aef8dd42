/*
 * Holds the options a picker screen is opened with, made Parcelable through @Parcelize so it can
 * travel inside an Intent or Bundle.
 */
package ixvelio.app.remove.screen.picker.data

import android.os.Parcelable
import asset.MediaKind
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetPickerConfig(
    val service: String,
    val selectionAssetType: MediaKind,
    val selectionType: SelectionType,
    val showCameraOption: Boolean,
    val returnResultAndFinish: Boolean,
) : Parcelable
