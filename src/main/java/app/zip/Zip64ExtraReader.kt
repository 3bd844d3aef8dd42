/*
 * Handles one ZIP extra field at a time: it is called with the field's header id and data size
 * while the source sits at that field's data, and it writes what it reads into Ref holders owned
 * by the caller. Header 0x0001 replaces sentinel sizes and the offset with 64-bit values. Header
 * 0x000A passes its attribute records to ExtraFieldHandler, which fills the three timestamps. The
 * shared zip64Seen flag rejects a second 0x0001 field for the same entry.
 */
package app.zip

import com.unity3d.services.banners.view.XuXy.hKcBGn
import kotlin.jvm.internal.Ref
import okio.BufferedSource
import zipextra.readExtraFields
import java.io.IOException

class Zip64ExtraReader(
    val zip64Seen: Ref.BooleanRef,
    val minExtraSize: Long,
    val uncompressedSize: Ref.LongRef,
    val source: BufferedSource,
    val compressedSize: Ref.LongRef,
    val localHeaderOffset: Ref.LongRef,
    val lastModifiedTime: Ref.ObjectRef<Long?>,
    val lastAccessedTime: Ref.ObjectRef<Long?>,
    val createdTime: Ref.ObjectRef<Long?>,
) : (Int, Long) -> Unit {
    override fun invoke(headerId: Int, dataSize: Long) {
        when (headerId) {
            0x0001 -> {
                if (zip64Seen.element) {
                    throw IOException("bad zip: zip64 extra repeated")
                }
                zip64Seen.element = true

                if (dataSize < minExtraSize) {
                    throw IOException("bad zip: zip64 extra too short")
                }
                // 0xffffffff marks a value that is stored in this extra field instead
                uncompressedSize.element = when (uncompressedSize.element) {
                    0xffffffffL -> source.readLongLe()
                    else -> uncompressedSize.element
                }
                // Values are read in a fixed order and only for fields that held the sentinel,
                // each taking 8 bytes. For example, if only the compressed size is 0xffffffff, the
                // first 8 bytes become the compressed size.
                compressedSize.element = when (compressedSize.element) {
                    0xffffffffL -> source.readLongLe()
                    else -> 0L
                }
                localHeaderOffset.element = when (localHeaderOffset.element) {
                    0xffffffffL -> source.readLongLe()
                    else -> 0L
                }
            }

            0x000A -> {
                if (dataSize < 4L) {
                    throw IOException(hKcBGn.GxnceATVaWKAvm)
                }

                // skip the reserved field, then read the attribute records
                source.skip(4L)
                source.readExtraFields((dataSize - 4L).toInt(), ExtraFieldHandler(
                    lastModifiedTime, source, lastAccessedTime, createdTime))
            }
        }
    }
}
