package app.session

import android.net.Uri

/** One editing of an image, from the image it was opened on. */
class EditSession(val sourceUri: Uri)
