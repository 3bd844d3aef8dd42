package content

import android.net.Uri
import android.os.Bundle

/** Stands in for androidx.core's ContentInfoCompat.BuilderCompat (a private interface). */
interface ContentBuilder {
    fun setExtras(bundle: Bundle?)

    fun setLinkUri(uri: Uri?)

    fun setFlags(i: Int)

    fun build(): ContentPayload
}
