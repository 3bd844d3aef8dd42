package app.zip

import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.BufferedSource

/**
 * Stands in for okio's reader of the NTFS extra field's attributes (R8 merged it beside
 * Zip64ExtraReader): attribute 1 holds the last modified, last accessed and created times.
 */
class ExtraFieldHandler(
    val lastModifiedTime: Ref.ObjectRef<Long?>,
    val source: BufferedSource,
    val lastAccessedTime: Ref.ObjectRef<Long?>,
    val createdTime: Ref.ObjectRef<Long?>,
) : (Int, Long) -> Unit {
    override fun invoke(attributeId: Int, attributeSize: Long) {
        if (attributeId == 0x0001) {
            if (lastModifiedTime.element != null) throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
            if (attributeSize != 24L) throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
            lastModifiedTime.element = source.readLongLe()
            lastAccessedTime.element = source.readLongLe()
            createdTime.element = source.readLongLe()
        }
    }
}
