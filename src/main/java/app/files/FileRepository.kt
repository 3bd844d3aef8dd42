package app.files

import android.content.Context

/** The editor's files, kept in the app's own storage of [context]. */
class FileRepository(val context: Context)
