package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.Manifest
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
import app.account.MediaStoreQueries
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
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GalleryFragmentTest {

    /** MediaStore's images table as its provider answers the gallery's queries. */
    class ImagesProvider : ContentProvider() {
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT)")
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            db.query("images", projection, selection, args, null, null, sortOrder)
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("images", null, values))
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()

    init {
        Robolectric.setupContentProvider(ImagesProvider::class.java, MediaStore.AUTHORITY)
        loadKoinModules(module {
            single { MediaStoreQueries(androidApplication()) }
            viewModel { GalleryLayerViewModel(get()) }
            viewModel { FilterViewModel() }
        })
        // The pick is logged to Firebase Analytics, whose app no manifest provider starts here.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        }
    }

    @After
    fun tearDown() = stopKoin()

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
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    // The images load off the main thread, so the main looper runs until the grid shows them.
    private fun GalleryFragment.imageUris(count: Int): List<Uri> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val models = imagePickerController.adapter.copyOfModels
            if (models.size == count + 1) {
                assertTrue(models[0] is CameraEpoxyModel)
                return models.drop(1).map { (it as ImageEpoxyModel).imageUri() }
            }
            Thread.sleep(5)
        }
        throw AssertionError("the grid never held $count images")
    }

    @Test
    fun listsEachAlbumsImagesAndHandsOnThePickedOne() {
        val old = image("1", "Camera", 100)
        val shot = image("2", "Screenshots", 200)
        val new = image("1", "Camera", 300)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val (activity, fragment) = open()

        // Newest first: the albums by their newest image, the first one selected.
        assertEquals(listOf(new, old), fragment.imageUris(2))
        assertEquals(listOf(SnapAlbum("1", "Camera"), SnapAlbum("2", "Screenshots")), fragment.categoryController.albums)
        assertTrue(!fragment.binding.layoutPermission.isVisible)

        fragment.binding.rvAlbum.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(shot), fragment.imageUris(1))
        assertEquals(SnapAlbum("2", "Screenshots"), fragment.categoryController.selectedItem)

        fragment.binding.rvImage.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val editor = activity.getViewModel<FilterViewModel>()
        assertEquals(shot, editor.selectedGalleryImage.value)
    }

    @Test
    fun withoutThePermissionShowsThePermissionLayout() {
        image("1", "Camera", 100)
        val (activity, fragment) = open()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.binding.layoutPermission.isVisible)
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(emptyList<SnapAlbum>(), fragment.categoryController.albums)

        fragment.binding.btnSetting.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }
}
