package ixvelio.app.remove.screen.picker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How many assets one pick takes: one, or up to maxCount. */
sealed class SelectionType : Parcelable {

    @Parcelize
    data object Single : SelectionType()

    @Parcelize
    data class Multiple(val maxCount: Int) : SelectionType()
}
