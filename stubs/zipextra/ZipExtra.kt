package zipextra

import java.io.IOException
import okio.BufferedSource

/**
 * Stands in for okio's private zip reader of extra fields (ZipFiles.readExtra): calls [block] with
 * each field's header id and data size, and skips what the block leaves unread.
 */
fun BufferedSource.readExtraFields(extraSize: Int, block: (Int, Long) -> Unit) {
    var remaining = extraSize.toLong()
    while (remaining != 0L) {
        if (remaining < 4) throw IOException("bad zip: truncated header in extra field")
        val headerId = readShortLe().toInt() and 0xffff
        val dataSize = readShortLe().toLong() and 0xffff
        remaining -= 4
        if (remaining < dataSize) throw IOException("bad zip: truncated value in extra field")
        require(dataSize)
        val sizeBefore = buffer.size
        block(headerId, dataSize)
        val fieldRemaining = dataSize + buffer.size - sizeBefore
        when {
            fieldRemaining < 0 -> throw IOException("unsupported zip: too many bytes processed for $headerId")
            fieldRemaining > 0 -> buffer.skip(fieldRemaining)
        }
        remaining -= dataSize
    }
}
