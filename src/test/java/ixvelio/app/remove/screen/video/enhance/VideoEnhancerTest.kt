/*
 * Takes one video through the enhance feature from pick to stored result. setUp registers a single
 * device video, row 1 in MediaRows backed by a 3000-byte file, and gives Robolectric's media
 * extractor and player shadows one AVC track lasting 40 seconds for its URI. The test picks it,
 * trims it in the editor, starts the enhancer with the task the editor hands over, and waits until
 * the result is downloaded and written to the Room database. The same byte array is checked in the
 * trimmed input, in the result file and, by path, in the stored row.
 */
package ixvelio.app.remove.screen.video.enhance

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.media.MediaFormat
import android.media.MediaPlayer
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import android.widget.VideoView
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.idle
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.semanticsNodes
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.screen.picker.ui.MediaRows
import ixvelio.app.remove.screen.picker.ui.pickerFromHome
import ixvelio.app.remove.screen.picker.ui.startedScreen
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
    /**
     * Bytes 0 to 250 repeating, so the assertArrayEquals checks below fail on a blank or truncated
     * copy.
     */
    private val samples = ByteArray(3000) { (it % 251).toByte() }
    /**
     * loadIntoKoin returns the backend, which is kept so tearDown can stop it.
     */
    private val backend = Backend(app).loadIntoKoin()
    /**
     * MediaStore video id 1 is the same id as the MediaRows entry, so the picker row and both
     * shadow data sources refer to one URI.
     */
    private val video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1)

    @Before
    fun setUp() {
        // The device's video 1: its demuxer and player see one video track, 40 seconds long.
        MediaRows.files[1] = File(app.cacheDir, "clip.mp4").apply { writeBytes(samples) }
        MediaRows.install()
        // Both media read permissions are granted up front, so the picker can list rows without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // A 64 by 48 video format whose track data is the samples array.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, video, null), MediaFormat.createVideoFormat("video/avc", 64, 48), samples)
        // MediaInfo(40_000, 0): a duration of 40,000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video, null), ShadowMediaPlayer.MediaInfo(40_000, 0))
    }

    @After
    fun tearDown() {
        // MediaRows.files is shared static state; clearing it keeps this file mapping out of later
        // tests.
        MediaRows.files.clear()
        backend.stop()
    }

    @Test
    fun aVideoPickedFromHomeIsTrimmedToTheSetRangeUploadedEnhancedAndStored() {
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, pickerFromHome("Enhance Video")).setup().get()
        idle()
        // The video's cell (a grid cell takes a long press too).
        semanticsNodes(picker).single { it.config.contains(SemanticsActions.OnLongClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        // startedScreen reads the intent the picker started for the editor class, and the editor
        // is built from it.
        val editor = Robolectric.buildActivity(VideoEnhancerEditorActivity::class.java, startedScreen(picker, VideoEnhancerEditorActivity::class.java)).setup().get()
        val trimmer = editor.binding.videoTrimmer
        // The player reports the clip ready; the free plan keeps its first 15 seconds.
        val player = MediaPlayer().apply { setDataSource(app, video); prepare() }
        // The VideoView's prepared listener is fired by hand with a player prepared on the same
        // URI, so the trimmer learns the 40 s duration.
        shadowOf(trimmer.binding.player.getChildAt(0) as VideoView).onPreparedListener.onPrepared(player)
        assertEquals(0L to 15_000L, trimmer.trimStartMs to trimmer.trimEndMs)
        // The user drags the handles to 10 s and the end: the end stops 15 s after the start.
        trimmer.binding.handles.values = listOf(10_000f, 40_000f)
        // Worked case: the start is 10,000 and the end asked for is 40,000; the 15,000 ms cap
        // gives 10,000 + 15,000 = 25,000.
        assertEquals(listOf(10_000f, 25_000f), trimmer.binding.handles.values)
        assertEquals(10_000L to 25_000L, trimmer.trimStartMs to trimmer.trimEndMs)
        editor.binding.btnSave.performClick()
        val started = startedScreen(editor, VideoEnhancerActivity::class.java)!!
        val task = started.getParcelableExtra<EnhanceVideoTask>("KEY_TASK")!!
        assertEquals("FHD", task.quality)
        // The trimmed input file holds the same bytes as the source samples.
        assertArrayEquals(samples, File(task.inputUri.path!!).readBytes())

        val enhancer = Robolectric.buildActivity(VideoEnhancerActivity::class.java, started).setup().get()
        // Waits on the view model's task state until the result video is downloaded; assertTrue
        // fails if that never happens.
        assertTrue(idleUntil { enhancer.viewModel.taskState.value?.isResultVideoDownloaded == true })
        val done = enhancer.viewModel.taskState.value!!
        assertTrue(done.isCompleted && done.inputUri == task.inputUri)
        assertArrayEquals(samples, File(done.resultVideoPath!!).readBytes())
        // The done task is stored under its backend id.
        val dao = GlobalContext.get().get<IxveLioDatabase>().enhanceVideoTaskDao()
        // The DAO call runs on Dispatchers.IO with a bare Continuation, and its return is read as
        // a ContentValues keyed by column name.
        val row = runBlocking(Dispatchers.IO) { dao.findByTaskId(done.resultVideoId!!, Continuation<Any?>(coroutineContext) {}) } as ContentValues
        // The stored row must hold the result path and the original input URI as a string.
        assertEquals(listOf(done.resultVideoPath, task.inputUri.toString()), listOf(row.getAsString("resultVideoPath"), row.getAsString("inputUri")))
    }
}
