package ixvelio.app.remove.screen.video.enhance

import android.content.ContentValues
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.repository.room.IxveLioDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoEnhancerTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val samples = ByteArray(3000) { (it % 251).toByte() }
    private val backend = Backend(app).loadIntoKoin()
    private lateinit var video: Uri

    @Before
    fun setUp() {
        val file = File(app.cacheDir, "clip.mp4").apply { writeBytes(samples) }
        video = Uri.fromFile(file)
        // The device's demuxer and player for this clip: one video track, 40 seconds long.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, video, null), MediaFormat.createVideoFormat("video/avc", 64, 48), samples)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video, null), ShadowMediaPlayer.MediaInfo(40_000, 0))
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun trimmedClipIsUploadedEnhancedAndDownloaded() {
        val editor = Robolectric.buildActivity(VideoEnhancerEditorActivity::class.java, Intent(app, VideoEnhancerEditorActivity::class.java).setData(video)).setup().get()
        val trimmer = editor.binding.videoTrimmer
        // The player reports the clip ready; the free plan keeps its first 15 seconds.
        val player = MediaPlayer().apply { setDataSource(app, video); prepare() }
        shadowOf(trimmer.binding.player.getChildAt(0) as VideoView).onPreparedListener.onPrepared(player)
        assertEquals(0L to 15_000L, trimmer.trimStartMs to trimmer.trimEndMs)
        editor.binding.btnSave.performClick()
        assertTrue(idleUntil { shadowOf(editor).peekNextStartedActivity() != null })
        val started = shadowOf(editor).nextStartedActivity
        val task = started.getParcelableExtra<EnhanceVideoTask>("KEY_TASK")!!
        assertEquals("FHD", task.quality)
        assertArrayEquals(samples, File(task.inputUri.path!!).readBytes())

        val enhancer = Robolectric.buildActivity(VideoEnhancerActivity::class.java, started).setup().get()
        assertTrue(idleUntil { enhancer.viewModel.taskState.value?.isResultVideoDownloaded == true })
        val done = enhancer.viewModel.taskState.value!!
        assertTrue(done.isCompleted)
        assertArrayEquals(samples, File(done.resultVideoPath!!).readBytes())
        // The done task is stored under its backend id.
        val dao = GlobalContext.get().get<IxveLioDatabase>().enhanceVideoTaskDao()
        val row = runBlocking(Dispatchers.IO) { dao.findByTaskId(done.resultVideoId!!, Continuation<Any?>(coroutineContext) {}) } as ContentValues
        assertEquals(done.resultVideoPath, row.getAsString("resultVideoPath"))
    }
}
