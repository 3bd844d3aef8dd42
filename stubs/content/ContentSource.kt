package content

import android.content.ClipData
import android.view.ContentInfo

/** Stands in for androidx.core's ContentInfoCompat.Compat (a private interface): a content's source, clip and flags. */
interface ContentSource {
    fun getSource2(): Int

    fun getClip2(): ClipData?

    fun getFlags2(): Int

    fun getContentInfo(): ContentInfo
}
