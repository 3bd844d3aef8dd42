package videoenhance

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.net.Uri
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.ByteBuffer

/** The video enhancer's editor: the video picked, and whether its trimmed copy was saved. */
class VideoEditorViewModel(
    billingManager: BillingManager,
    private val context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(ImageUtils, billingManager, context, api) {
    val videoUri = MutableStateFlow<Uri?>(null)

    val isSaved = MutableStateFlow(false)

    fun setSaving(saved: Boolean) {
        isSaved.value = saved
    }

    /**
     * Copies the part of the video at [uri] from [startMs] to [endMs] into a new mp4 file of the
     * cache; null when the video can't be read.
     */
    suspend fun trimVideo(uri: Uri, startMs: Long, endMs: Long): Uri? = withContext(Dispatchers.IO) {
        val out = File(context.cacheDir, "trimmed_${System.currentTimeMillis()}.mp4")
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(context, uri, null)
            muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val tracks = HashMap<Int, Int>()
            for (i in 0 until extractor.trackCount) {
                val mime = extractor.getTrackFormat(i).getString(android.media.MediaFormat.KEY_MIME).orEmpty()
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(i)
                    tracks[i] = muxer.addTrack(extractor.getTrackFormat(i))
                }
            }
            muxer.start()
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            // The copy starts at time 0 with the sync frame at or before startMs (the muxer takes no negative time).
            val firstUs = extractor.sampleTime
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0 || extractor.sampleTime > endMs * 1000) break
                info.offset = 0
                info.presentationTimeUs = (extractor.sampleTime - firstUs).coerceAtLeast(0L)
                info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                muxer.writeSampleData(tracks.getValue(extractor.sampleTrackIndex), buffer, info)
                extractor.advance()
            }
            muxer.stop()
            Uri.fromFile(out)
        } catch (e: Exception) {
            null
        } finally {
            runCatching { muxer?.release() }
            extractor.release()
        }
    }
}
