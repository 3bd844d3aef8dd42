/*
 * Streams the bytes from api.fetchRaw into a new .mp4 file in a videos folder under the app's
 * files directory, and returns that file's absolute path. It returns null only when the response
 * has no body, and rethrows any read or write failure.
 */
package app.account

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

suspend fun Config.downloadVideo(videoId: String): String? {

    val videoResult = api.fetchRaw(videoId)
    // With no body, no folder or file is created.
    val videoBody = videoResult.body() ?: return null

    val outputfolder = context.filesDir.absolutePath + "/videos"
    val videoDir = File(outputfolder)
    if (!videoDir.exists()) videoDir.mkdir()

    val ouputpath = buildString {
        append(outputfolder)
        append("/")
        // The file name is just the current epoch milliseconds plus .mp4.
        append("${System.currentTimeMillis()}.mp4")
    }

    var inputStream: InputStream? = null
    try {
        inputStream = videoBody.byteStream()
        FileOutputStream(ouputpath).use { outputStream ->
            val buffer = ByteArray(4096)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
        }
    } catch (e: Throwable) {
        // Closes the source before rethrowing, since use has already closed the output file.
        inputStream?.close()
        throw e
    }
    inputStream?.close()
    return ouputpath
}
