package ixvelio.app.remove.screen.crop

import android.net.Uri
import app.account.ImageUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

// Emits the file Uri of the temporary image.
fun tempImageUriFlow(): Flow<Uri> = flow {
    val cropUri = Uri.fromFile(File(ImageUtils.tempImagePath()))

    emit(cropUri)
}
