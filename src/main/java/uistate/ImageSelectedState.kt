package uistate

import android.net.Uri
import app.ui.UiState

/** An image to edit was chosen: the screen loads [imageUri], its longest side capped at [maxTextureSize]. */
data class ImageSelectedState(val imageUri: Uri, val maxTextureSize: Int) : UiState()
