package export

import android.content.Context

/** Where the tools write the pictures they export. */
class ExportRepository(val context: Context)
