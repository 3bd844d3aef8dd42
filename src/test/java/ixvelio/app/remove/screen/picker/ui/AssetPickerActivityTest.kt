/*
 * Provides an in-memory media store and drives the asset picker through it. MediaRows is a
 * ContentProvider registered at MediaStore's authority that serves rows from two static maps, id
 * to file and id to album. Through it the picker can query, open and insert media, whichever table
 * a URI names. The top-level helpers take home to a row's picker, pick that device's only photo,
 * and wait for a given screen to be started; other tests in the package reuse them. The test class
 * covers returning a pick and copying it into a tool, a template deep link through background
 * removal into the editor, multi-pick limits, missing permission, the video table, albums, the
 * camera cell, the one-time photo guide, and video checks. The maps are companion statics, so
 * tests fill them before opening the picker, and tearDown clears them.
 */
package ixvelio.app.remove.screen.picker.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.writePng
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import org.robolectric.annotation.GraphicsMode
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.Backend
import asset.MediaKind
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.idle
import ixvelio.app.remove.png
import ixvelio.app.remove.semanticsNodes
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import android.media.MediaFormat
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import java.io.File
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import picker.PhotoGuideDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device's media store as the app reads and writes it: rows of the images table, each row's image a file. */
class MediaRows : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every URI gets the same rows, whatever table it names, ordered by id from high to low (ids
     * 1, 2, 3 list as 3, 2, 1). Each row holds the id, "<id>.png", 1000 × id and the album,
     * falling back to "Camera". MatrixCursor.addRow needs exactly as many values as the projection
     * has columns, so only a four-column projection in this order fits.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply { files.keys.sortedDescending().forEach { addRow(arrayOf(it, "$it.png", 1000L * it, buckets[it] ?: "Camera")) } }
    /**
     * The row id is the URI's last segment; getValue throws NoSuchElementException for an id with
     * no file.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files.getValue(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode))
    override fun getType(uri: Uri) = "image/*"
    /**
     * A new row takes the id one past the highest, or 1 on an empty store, and its file is
     * media<id> in the cache directory; nothing is written until a caller opens the returned URI.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = (files.keys.maxOrNull() ?: 0L) + 1
        files[id] = File(context!!.cacheDir, "media$id")
        return ContentUris.withAppendedId(uri, id)
    }
    /**
     * Delete reports no rows removed, and update reports one row changed without touching the
     * maps.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1

    companion object {
        /**
         * Row id to image file. Static so that every activity in one test sees the same rows;
         * cleared after each test.
         */
        val files = HashMap<Long, File>()

        /** The album (bucket) of a row, by id; "Camera" for the rest. */
        val buckets = HashMap<Long, String>()

        /**
         * Registers a provider instance at MediaStore.AUTHORITY so that content resolver calls on
         * media store URIs reach it.
         */
        fun install() = Robolectric.setupContentProvider(MediaRows::class.java, MediaStore.AUTHORITY)
    }
}

/** Home as the app opens it, its row [title] tapped: the picker's intent that home starts for that row. */
fun pickerFromHome(title: String): Intent {
    // Returns the picker intent that home starts when the row titled [title] is tapped.
    val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
    idle(2)
    // Returns the first node showing [title], or null while that row has not been composed.
    val find = { semanticsNodes(home).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true } }
    // The rows below the screen are composed once the list is scrolled to them.
    repeat(10) { if (find() == null) semanticsNodes(home).first { it.config.contains(SemanticsActions.ScrollBy) }.config[SemanticsActions.ScrollBy].action!!(0f, 300f).also { idle(1) } }
    // Climbs from the text node to the nearest ancestor that takes a click, which is the row
    // itself.
    val row = generateSequence(find()!!) { it.parent }
        .first { it.config.contains(SemanticsActions.OnClick) }
    row.config[SemanticsActions.OnClick].action!!.invoke()
    idle(2)
    return generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == AssetPickerActivity::class.java.name }
}

/** Home's row [title] -> the picker -> [photo], the device's one photo: the screen of class [screen] that the pick opens. */
fun <A : Activity> openFromHome(title: String, photo: Uri, screen: Class<A>): A {
    // Makes [photo] row 1, the only row, so the picker's first cell is that photo.
    MediaRows.files[1] = File(photo.path!!)
    MediaRows.install()
    // Grants media read access so the picker lists the rows instead of asking for permission.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, pickerFromHome(title)).setup().get()
    // Waits until at least one photo cell, one that takes a long press, has been composed.
    idleUntil { semanticsNodes(picker).any { it.config.contains(SemanticsActions.OnLongClick) } }
    semanticsNodes(picker).first { it.config.contains(SemanticsActions.OnLongClick) }.config[SemanticsActions.OnClick].action!!.invoke()
    // Builds [screen] from the intent the picker starts after the tap.
    return Robolectric.buildActivity(screen, startedScreen(picker, screen)).setup().get()
}

/** The screen of class [screen] that [activity] starts, the main looper run until it is started; null if none is. */
fun startedScreen(activity: Activity, screen: Class<*>): Intent? {
    var started: Intent? = null
    // The Elvis operator keeps the first match once found; any other started intents drained along
    // the way are dropped.
    idleUntil { started = started ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }; started != null }
    return started
}

@RunWith(RobolectricTestRunner::class)
class AssetPickerActivityTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)

    @After
    fun tearDown() {
        // The maps are static, so rows and albums from this test would otherwise reach the next
        // one.
        MediaRows.files.clear()
        MediaRows.buckets.clear()
        backend.stop()
    }

    /** Puts [count] photos (ids 1.., 30x20 px, each its own colour) in the media store and opens the picker. */
    private fun openPicker(config: AssetPickerConfig?, count: Int, granted: Boolean = true, intent: Intent = Intent(app, AssetPickerActivity::class.java).putExtra("config", config)): Activity {
        for (id in 1L..count) {
            MediaRows.files[id] = File(png("photo$id.png", Color.rgb(40 * id.toInt(), 90, 160), 30, 20).path!!)
        }
        MediaRows.install()
        // Without the grant the picker takes its permission path, which
        // withoutMediaAccessThePickerAsksAndShowsNoPhotos relies on.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        return Robolectric.buildActivity(AssetPickerActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Taps the grid's photo at [index] (newest first; a photo's cell takes a long press too), or the button showing [text]. */
    private fun tap(activity: Activity, index: Int = 0, text: String? = null) {
        // Photo cells are the nodes with a long-press action, in grid order, newest first.
        val clickable = semanticsNodes(activity).filter { it.config.contains(SemanticsActions.OnLongClick) }
        val node = if (text == null) clickable[index]
        else generateSequence(semanticsNodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun pickReturnsTheTappedPhotosUri() {
        val activity = openPicker(AssetPickerConfig("remove_background", MediaKind.PHOTO, SelectionType.Single, false, true), 2)
        tap(activity, index = 1)
        // With two photos the grid shows ids 2 and 1, so index 1 is row 1. With the config's last
        // flag set to true, the pick finishes the picker with the photo's URI as its result.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), shadowOf(activity).resultIntent.data)
    }

    @Test
    fun singlePickIsCopiedAndOpensTheToolsOwnScreen() {
        // The same config with the last flag set to false: the pick opens the tool's screen
        // instead of returning a result.
        val activity = openPicker(AssetPickerConfig("remove_background", MediaKind.PHOTO, SelectionType.Single, false, false), 1)
        tap(activity)
        val until = System.currentTimeMillis() + 30_000
        // Polls, idling each round, until a start is queued or 30 s of wall time pass.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < until) idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RemoveBackgroundActivity::class.java.name, next.component?.className)
        val copy = BitmapFactory.decodeFile(next.getParcelableExtra<Uri>("input_uri")!!.path)
        // The copy handed to the tool keeps the source's 30 × 20 size.
        assertEquals(30 to 20, copy.width to copy.height)
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickForHomesLinkedTemplateIsCutOutAndOpensTheEditorOnTheFilledTemplate() {
        backend.loadIntoKoin()
        // Home's launch deep link names the stand-in's template "square-1" (one photo slot); home opens the picker with it.
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, Intent(app, HomeComposeActivity::class.java)
            .putExtra("deeplink", "https://app.link/t?item_id=square-1")).setup().get()
        var picker: Intent? = null
        assertTrue(idleUntil {
            picker = picker ?: generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == AssetPickerActivity::class.java.name }
            picker != null
        })
        // The picker opens from the intent home started, over one photo row.
        val activity = openPicker(null, 1, intent = picker!!)
        // The photo: a 10x8 blue object on a white ground.
        writePng(MediaRows.files[1]!!, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 10 until 20) for (y in 6 until 14) setPixel(x, y, Color.BLUE)
        })
        tap(activity)
        // The pick first starts background removal for a result, before the editor.
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val removal = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DetectAndRemoveBackgroundActivity::class.java.name, removal.intent.component?.className)
        val screen = Robolectric.buildActivity(DetectAndRemoveBackgroundActivity::class.java, removal.intent).setup().get()
        assertTrue(idleUntil { screen.isFinishing })
        // Returns the removal screen's result to the picker, which then starts the editor.
        shadowOf(activity).receiveResult(removal.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(MainEditorActivity::class.java.name, editor.component?.className)
        val slot = (editor.getSerializableExtra("template") as Template).concepts!!.single()!!
        val object_ = BitmapFactory.decodeFile(slot.image!!.path)
        val middle = object_.getPixel(5, 4)
        // The slot's image is cropped to the object, 10 × 8 px, and its middle pixel (5, 4) is
        // strongly blue with little red.
        assertEquals(listOf(10, 8, true), listOf(object_.width, object_.height, Color.blue(middle) > 200 && Color.red(middle) < 60))
        // The services list the config server sends names the templates service: the editor shows the filled template.
        val shown = Robolectric.buildActivity(MainEditorActivity::class.java, editor).setup().get()
        // The template is set first; its render replaces the photo after.
        assertTrue(idleUntil { shown.viewModel.uiState.value.let { it.template?.id == "square-1" && BitmapFactory.decodeFile(it.image.path)?.width == 1080 } })
        val image = BitmapFactory.decodeFile(shown.viewModel.uiState.value.image.path)
        // The rendered template's centre pixel comes from the blue object.
        assertTrue(Color.blue(image.getPixel(540, 540)) > 200)
    }

    @Test
    fun collagePicksUpToTheLimitGoToTheCollage() {
        // The limit is 2 while three photos are offered.
        val activity = openPicker(AssetPickerConfig("photo_collage", MediaKind.PHOTO, SelectionType.Multiple(2), false, false), 3)
        // The photos' cells as first shown (a picked cell's own controls come after it once it is picked).
        val cells = semanticsNodes(activity).filter { it.config.contains(SemanticsActions.OnLongClick) }
        // All three cells are tapped, newest first (3, 2, 1); the confirmed pick holds only 3 and
        // 2, so the tap past the limit adds nothing.
        cells.forEach { it.config[SemanticsActions.OnClick].action!!.invoke(); idle() }
        tap(activity, text = "OK")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MineBexActivity::class.java.name, next.component?.className)
        val uris = next.getParcelableArrayListExtra<Uri>("uris")!!
        assertEquals(listOf(3L, 2L), uris.map { ContentUris.parseId(it) })
    }

    @Test
    fun withoutMediaAccessThePickerAsksAndShowsNoPhotos() {
        val activity = openPicker(AssetPickerConfig("remove_background", MediaKind.PHOTO, SelectionType.Single, false, true), 2, granted = false)
        // Without the grant, the picker requests READ_MEDIA_IMAGES, shows "Allow access" and loads
        // no assets.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        val texts = semanticsNodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.contains("Allow access"))
        assertTrue((activity as AssetPickerActivity).viewModel.assets.value.isEmpty())
    }

    @Test
    fun homesVideoPickerListsTheDevicesVideos() {
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        home.openVideoPicker()
        val started = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == AssetPickerActivity::class.java.name }
        // The media store answers the video table with the rows placed in it.
        val picker = openPicker(null, 2, intent = started) as AssetPickerActivity
        val videos = picker.viewModel.assets.value
        // The URIs are built on the video table's base, newest first.
        assertEquals(listOf(2L, 1L).map { ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, it) }, videos.map { it.uri })
        assertTrue(videos.all { it.type == MediaKind.VIDEO })
    }

    @Test
    fun theAlbumsSwitchTheGrid() {
        // Row 2 goes in the "Screenshots" album; rows 1 and 3 fall back to "Camera".
        MediaRows.buckets[2] = "Screenshots"
        val picker = openPicker(null, 3, intent = pickerFromHome("Remove Background")) as AssetPickerActivity
        fun shown() = picker.viewModel.assets.value.map { it.id }
        // The albums row, newest first, then the camera cell and the three photos.
        assertEquals(listOf("Camera", "Screenshots"), picker.viewModel.uiState.value.albums.map { it.name })
        assertEquals(listOf(3L, 2L, 1L), shown())
        tap(picker, text = "Screenshots")
        // Choosing the album narrows the grid to row 2 alone, one photo cell.
        assertEquals(listOf(2L), shown())
        assertEquals(1, semanticsNodes(picker).count { it.config.contains(SemanticsActions.OnLongClick) })
        // The album shown, tapped again, shows all.
        tap(picker, text = "Screenshots")
        assertEquals(listOf(3L, 2L, 1L), shown())
    }

    @Test
    fun theCameraCellTakesAPhotoThatOpensTheTool() {
        val picker = openPicker(null, 1, intent = pickerFromHome("Remove Background"))
        // The camera cell: the one cell that is neither an album nor a photo (those take a long press).
        semanticsNodes(picker).single {
            it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsActions.OnLongClick) && it.config.getOrNull(SemanticsProperties.Text) == null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The camera cell starts an image capture for a result.
        val camera = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera app writes a 24x16 red photo to the Uri it is given and answers OK.
        app.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The result carries no data, because the photo already sits at the URI the picker passed
        // as EXTRA_OUTPUT.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null)
        val next = startedScreen(picker, RemoveBackgroundActivity::class.java)!!
        val copy = BitmapFactory.decodeFile(next.getParcelableExtra<Uri>("input_uri")!!.path)
        // The 24 × 16 capture reaches the tool unchanged in size, red at its centre pixel (12, 8).
        assertEquals(listOf(24, 16, true), listOf(copy.width, copy.height, Color.red(copy.getPixel(12, 8)) > 200))
    }

    @Test
    fun theToolsPhotoGuideShowsOnceWhenItsPickerOpens() {
        val first = openPicker(null, 1, intent = pickerFromHome("Remove Background")) as AssetPickerActivity
        val guide = first.supportFragmentManager.fragments.filterIsInstance<PhotoGuideDialog>().single()
        val message = guide.dialog!!.findViewById<TextView>(android.R.id.message)!!.text
        // On the first picker the guide is a PhotoGuideDialog whose message view shows the
        // picker_photo_guide_message string.
        assertEquals(app.getString(R.string.picker_photo_guide_message), message.toString())
        val second = openPicker(null, 1, intent = pickerFromHome("Remove Background")) as AssetPickerActivity
        // A second picker for the same tool, opened in the same test, shows no guide, so the shown
        // state outlives the first activity.
        assertTrue(second.supportFragmentManager.fragments.none { it is PhotoGuideDialog })
    }

    @Test
    fun aPickedVideoOpensTheVideoEditorAndANonVideoFileIsRefused() {
        val picker = openPicker(null, 2, intent = pickerFromHome("Enhance Video"))
        // Row 2 is a video (one video track); row 1, a photo in the video table, is not.
        val video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2)
        // Registers one video track only for row 2's video URI, so row 1 has no track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, video, null), MediaFormat.createVideoFormat("video/avc", 64, 48), ByteArray(16))
        // The videos' cells (2, then 1) take a long press too.
        val cells = semanticsNodes(picker).filter { it.config.contains(SemanticsActions.OnLongClick) }
        // Cells run newest first, so cells[1] is row 1, the file without a video track.
        cells[1].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(app.getString(R.string.picker_not_a_video), ShadowToast.getTextOfLatestToast())
        // The refused pick shows the picker_not_a_video toast, leaves the picker open and starts
        // no editor.
        assertTrue(!picker.isFinishing && startedScreen(picker, VideoEnhancerEditorActivity::class.java) == null)
        cells[0].config[SemanticsActions.OnClick].action!!.invoke()
        // Row 2 opens the video editor with its video URI as the intent data, and the picker
        // finishes.
        assertEquals(video, startedScreen(picker, VideoEnhancerEditorActivity::class.java)!!.data)
        assertTrue(picker.isFinishing)
    }
}
