package app.account

import android.content.Context
import app.auth.IxveLioApi
import app.core.AppDispatchers

/** Splits a picture into the parts the selective-edit tool adjusts one by one, through the backend. */
class SelectiveEditSegmenter(
    val context: Context,
    val api: IxveLioApi,
    val imageUtils: ImageUtils,
    val dispatchers: AppDispatchers,
)
