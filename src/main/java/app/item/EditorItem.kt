package app.item

import android.net.Uri

/** An image the editor opens, with the service that made it (null: none). */
open class EditorItem(val uri: Uri, val service: String?)

/** An item saved before; it opens once the editor is prepared. */
class SavedItem(uri: Uri, service: String?) : EditorItem(uri, service)
