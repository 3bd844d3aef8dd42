/*
 * Tests the gallery tab of the insert-layer menu against an in-memory MediaStore. ImagesProvider,
 * registered under the MediaStore authority, keeps the rows that image() inserts and answers the
 * fragment's queries with plain SQL over them; open() hosts a fresh GalleryFragment in a bare
 * FragmentActivity, and imageUris() waits for its grid to fill. One test covers listing, switching
 * albums and picking; one runs the whole path from the main editor through the layer editor's
 * gallery tab back to the editor's template; one covers the screen shown while the read-images
 * permission is missing.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.Manifest
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import org.robolectric.annotation.GraphicsMode
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import ixvelio.app.remove.R
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.editLayers
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.idle
import ixvelio.app.remove.png
import ixvelio.app.remove.decode
import ixvelio.app.remove.screen.editor.MainEditorActivity
import java.io.File
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import filter.FilterViewModel
import imagepicker.CameraEpoxyModel
import imagepicker.ImageEpoxyModel
import media.SnapAlbum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GalleryFragmentTest {

    /** MediaStore's images table as its provider answers the gallery's queries. */
    class ImagesProvider : ContentProvider() {
        /**
         * A null path gives an in-memory database per provider instance, so no rows outlive the
         * test; _id as INTEGER PRIMARY KEY gives each insert a new id.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT)")
        }
        override fun onCreate() = true
        /**
         * The Uri is ignored and selection, arguments and sort order go straight to SQLite, so
         * every images Uri reads this one table with the gallery's own query text.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            db.query("images", projection, selection, args, null, null, sortOrder)
        /**
         * The new row id is appended to the Uri, giving the content Uris that the tests compare
         * with the grid's; SQLiteDatabase.insert returns -1 when the insert fails.
         */
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("images", null, values))
        override fun getType(uri: Uri): String? = null
        /**
         * update and delete change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    /**
     * Built and loaded into Koin when the test instance is created, so it is in place before any
     * activity below starts; tearDown stops it.
     */
    private val backend = Backend(app).loadIntoKoin()

    init {
        // From here on the content resolver routes MediaStore Uris, EXTERNAL_CONTENT_URI among
        // them, to ImagesProvider; it must come before image() inserts anything.
        Robolectric.setupContentProvider(ImagesProvider::class.java, MediaStore.AUTHORITY)
        // The pick is logged to Firebase Analytics, whose app no manifest provider starts here.
        if (FirebaseApp.getApps(app).isEmpty()) {
            // FirebaseApp.initializeApp throws when the default app already exists, which the
            // emptiness check above avoids.
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Only bucket, time taken and type are set; _display_name stays null. The taken time orders
     * images: a larger value counts as newer.
     */
    private fun image(bucketId: String, bucket: String, taken: Long): Uri =
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("bucket_id", bucketId)
            put("bucket_display_name", bucket)
            put("datetaken", taken)
            put("mime_type", "image/jpeg")
        })!!

    private fun open(): Pair<FragmentActivity, GalleryFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GalleryFragment()
        // commitNow attaches the fragment synchronously, so its view and binding exist on return;
        // the image loading it starts still runs off the main thread.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    // The images load off the main thread, so the main looper runs until the grid shows them.
    private fun GalleryFragment.imageUris(count: Int): List<Uri> {
        // At most 200 rounds of 10 ms looper time and a 5 ms sleep. The grid holds a camera cell
        // at position 0 before the images, hence count + 1.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val models = imagePickerController.adapter.copyOfModels
            if (models.size == count + 1) {
                assertTrue(models[0] is CameraEpoxyModel)
                // Image n of the list sits at grid position n + 1, which is why the taps below use
                // position 1 for the first image.
                return models.drop(1).map { (it as ImageEpoxyModel).imageUri() }
            }
            Thread.sleep(5)
        }
        // Also reached when the grid shows a different number of images than asked for.
        throw AssertionError("the grid never held $count images")
    }

    @Test
    fun listsEachAlbumsImagesAndHandsOnThePickedOne() {
        // Bucket 1 holds times 100 and 300, bucket 2 holds 200: Camera's newest, 300, beats
        // Screenshots' 200, so Camera is listed and selected first, with new before old.
        val old = image("1", "Camera", 100)
        val shot = image("2", "Screenshots", 200)
        val new = image("1", "Camera", 300)
        // Granted before the fragment opens, so it loads albums instead of showing the permission
        // layout.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val (activity, fragment) = open()

        // Newest first: the albums by their newest image, the first one selected.
        assertEquals(listOf(new, old), fragment.imageUris(2))
        assertEquals(listOf(SnapAlbum("1", "Camera"), SnapAlbum("2", "Screenshots")), fragment.categoryController.albums)
        assertTrue(!fragment.binding.layoutPermission.isVisible)

        // Position 1 of the album list is Screenshots; its single image replaces the grid.
        fragment.binding.rvAlbum.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(shot), fragment.imageUris(1))
        assertEquals(SnapAlbum("2", "Screenshots"), fragment.categoryController.selectedItem)

        // Grid position 1 is the first image after the camera cell; the pick lands in the
        // activity's FilterViewModel.
        fragment.binding.rvImage.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val editor = activity.getViewModel<FilterViewModel>()
        assertEquals(shot, editor.selectedGalleryImage.value)
    }

    /** The editor on an applied one-slot template opens the layer editor; a photo picked in its gallery tab comes back as a layer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoPickedInTheLayerEditorsGalleryTabIsPlacedOnTheEditorsTemplate() {
        val picked = image("1", "Camera", 100)
        val layerPng = File(png("layer.png", Color.BLUE, 40, 20).path!!)
        // The provider stores no bytes, so reads of the picked Uri are answered with the 40x20
        // blue PNG.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { layerPng.inputStream() }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // A 200x100 template with one replaceable slot.
        val template = Template("solo", AspectRatio(200, 100), concepts = listOf(Concept("slot", isReplaceable = true, isNotRemoveBg = true)))
        val intent = Intent(app, MainEditorActivity::class.java).putExtra("uri", png("photo.png", Color.RED, 20, 20)).putExtra("service", "templates")
            .putExtra("template", template).putParcelableArrayListExtra("removed_image_data_list", ArrayList<Parcelable>())
        val editor = Robolectric.buildActivity(MainEditorActivity::class.java, intent).setup().get()
        idle() // the editor's own start first
        // The template goes in through the view model's templateSelections, then the test waits
        // until uiState carries it.
        editor.viewModel.templateSelections.tryEmit(template)
        assertTrue(idleUntil { editor.viewModel.uiState.value.template != null })
        // The editor shows the rendered template: the 20x20 photo fills its slot, 100x100 in the middle.
        assertTrue(idleUntil { shown(editor).let { it.width == 200 && Color.red(it.getPixel(100, 50)) > 200 && Color.red(it.getPixel(10, 50)) < 60 } })

        // A tap on the template on the canvas opens the layer editor, with its insert-layer tabs.
        idle() // the template preview, shown once the template is applied, laid out before the tap
        // editLayers taps the canvas middle, runs the block inside the started layer editor, then
        // hands its result back to the editor.
        editLayers(editor) { layers ->
            val tab = layers.supportFragmentManager.findFragmentById(R.id.gallery_tab) as GalleryFragment
            // The gallery tab lists the one inserted image, at grid position 1.
            assertEquals(listOf(picked), tab.imageUris(1))
            tab.binding.rvImage.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }

        // The 40x20 photo fits the 200x100 template whole, over the slot.
        assertTrue(idleUntil { editor.viewModel.uiState.value.template?.concepts?.size == 2 })
        // The new layer is the last concept, after the slot.
        val layer = editor.viewModel.uiState.value.template!!.concepts!!.last()!!.image!!
        // Fitting 40x20 into 200x100 whole scales by min(200/40, 100/20) = 5, giving exactly
        // 200x100.
        assertEquals(listOf(200f, 100f), listOf(layer.width, layer.height))
        // At 200x100 the layer covers the whole template, so the slot's centre (100, 50) and the
        // point (10, 50) outside it both turn blue.
        assertTrue(idleUntil { shown(editor).let { Color.blue(it.getPixel(10, 50)) > 200 && Color.blue(it.getPixel(100, 50)) > 200 } })
    }

    /**
     * Decodes the image file that the editor's uiState points at, as rendered.
     */
    private fun shown(editor: MainEditorActivity) = decode(editor.viewModel.uiState.value.image.path)

    @Test
    fun withoutThePermissionShowsThePermissionLayout() {
        // A row exists but no permission is granted, so none of it may reach the albums.
        image("1", "Camera", 100)
        val (activity, fragment) = open()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.binding.layoutPermission.isVisible)
        // The fragment asks for READ_MEDIA_IMAGES and nothing else.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(emptyList<SnapAlbum>(), fragment.categoryController.albums)

        // The settings button opens this app's details page in the system settings.
        fragment.binding.btnSetting.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }
}
