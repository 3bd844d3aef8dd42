package ixvelio.app.remove.screen.editor.addtext

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a text on the image is drawn: its colour and size in sp. */
@Parcelize
data class EditorTextStyle(val color: Int = Color.WHITE, val size: Float = 24f) : Parcelable
