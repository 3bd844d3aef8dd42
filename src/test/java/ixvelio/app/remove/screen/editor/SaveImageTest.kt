package ixvelio.app.remove.screen.editor

import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import app.auth.Backend
import app.dialogs.DownloadEnhanceImageFragment
import app.common.UsageStatus
import app.util.getStringPref
import app.util.isSubscribedBlocking
import app.util.getSaveCounter
import app.util.saveCounter
import app.util.setActiveSubscriptionSuspend
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.idle
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.picker.ui.MediaRows
import ixvelio.app.remove.screen.picker.ui.openFromHome
import ixvelio.app.remove.screen.picker.ui.startedScreen
import ixvelio.app.remove.png
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import Xd.ServiceDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveImageTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val ground = Color.rgb(20, 90, 160)
    private val backend = Backend(app).loadIntoKoin()
    /** What the gallery received, per row the shadow MediaStore hands out. */
    private val written = (0..3).associateWith { ByteArrayOutputStream() }

    @Before
    fun setUp() {
        written.forEach { (id, out) ->
            shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong()), out)
        }
    }

    @After
    fun tearDown() {
        MediaRows.files.clear()
        // The DataStore outlives each test in this JVM: the next test starts unpaid again. An edit
        // runs its change on its caller's thread (the app's on the main looper), so the looper runs meanwhile.
        val reset = CoroutineScope(Dispatchers.IO).launch { setActiveSubscriptionSuspend(false) }
        idleUntil { reset.isCompleted }
        backend.stop()
    }

    private fun open(service: String = "filters"): MainEditorActivity {
        val intent = Intent(app, MainEditorActivity::class.java).putExtra("uri", png("photo.png", ground, 360, 240)).putExtra("service", service)
        return Robolectric.buildActivity(MainEditorActivity::class.java, intent).setup().get()
    }

    private fun save(activity: MainEditorActivity): Bitmap {
        activity.saveImage()
        idleUntil { activity.viewModel.saveState.value.saveResult != null }
        val uri = activity.viewModel.saveState.value.saveResult!!.uri
        assertTrue(uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        val bytes = written.getValue(ContentUris.parseId(uri).toInt()).toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @Test
    fun unpaidSaveGoesToTheGalleryWithTheWatermark() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to "{\"enableWaterMark\":true}"))
        val saved = save(open())
        assertEquals(360, saved.width)
        // The watermark sits in the bottom-left corner; the rest of the photo is as it was.
        assertNotEquals(ground, saved.getPixel(20, 220))
        assertEquals(ground, saved.getPixel(300, 20))
    }

    @Test
    fun aPaidPurchaseWritesTheEntitlementAndTheSaveHasNoWatermark() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to "{\"enableWaterMark\":true}"))
        val editor = open()
        val billing = editor.viewModel.getSubscriptionRepository()
        // The purchases are known once the stand-in has answered the query, which may still be on its way.
        idleUntil { runBlocking { withTimeoutOrNull(50) { billing.purchases.first() } } != null }
        // The test plays the Play Store's part, which the billing stand-in never does: a paid
        // purchase reaches the app's purchases listener.
        val paid = Purchase("""{"productId":"premium_monthly","purchaseToken":"token-1","orderId":"order-1"}""", "signature")
        billing.onPurchasesUpdated(BillingResult(), listOf(paid))
        idleUntil { getStringPref(app, "PURCHASE_TOKEN") == "token-1" }
        assertEquals("premium_monthly", getStringPref(app, "PRODUCT_ID"))
        assertEquals("token-1", getStringPref(app, "PURCHASE_TOKEN"))
        assertTrue(isSubscribedBlocking())
        // As a screen does on resume, the editor reads the watermark flag anew.
        editor.viewModel.updateWatermarkFlag()
        assertEquals(ground, save(editor).getPixel(20, 220))
    }

    @Test
    fun anUnpaidSaveAfterALimitedServiceShowsTheServiceDialogAndWritesNothing() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to "{\"limitUsageServices\":[\"enhance_image\"]}"))
        // Opened as the picker opens it: the editor runs the service on the photo, and its result limits the editor.
        val editor = open("enhance_image")
        idleUntil { editor.viewModel.toolbarState.value.usageStatus == UsageStatus.LIMIT }
        editor.binding.topAppBar.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.supportFragmentManager.fragments.any { it is ServiceDialog })
        assertNull(editor.viewModel.saveState.value.saveResult)
        assertTrue(written.values.all { it.size() == 0 })
    }

    @Test
    fun eachUnpaidSaveOfALimitedServiceFromHomeCountsOnceUntilTheConfiguredFreeSavesAreUsed() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("APP_CONFIG" to """{"limitUsageServices":["enhance_image"],"dailyLimitUsage":{"editor_preview":2}}""")
        )
        // The DataStore outlives each test in this JVM: the count starts from none.
        val reset = CoroutineScope(Dispatchers.IO).launch { saveCounter(SaveCounter()) }
        idleUntil { reset.isCompleted }
        val count = { runBlocking { getSaveCounter() }.editorPreview ?: 0 }

        // Home -> Enhance Image -> the device's one photo -> the enhance screen's done: the editor opens on the result.
        val enhance = openFromHome("Enhance Image", png("photo1.png", ground, 360, 240), EnhanceImageActivity::class.java)
        assertTrue(idleUntil { enhance.binding.topBar.doneButton.isEnabled })
        enhance.binding.topBar.doneButton.performClick()
        val editor = Robolectric.buildActivity(MainEditorActivity::class.java, startedScreen(enhance, MainEditorActivity::class.java)).setup().get()
        assertTrue(idleUntil { editor.viewModel.saveCounter != null })

        // The two free saves: each asks to save, writes, and counts once.
        for (saves in 1..2) {
            assertEquals(UsageStatus.NORMAL, editor.viewModel.toolbarState.value.usageStatus)
            editor.binding.topAppBar.getChildAt(3).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val ask = editor.supportFragmentManager.fragments.filterIsInstance<DownloadEnhanceImageFragment>().last()
            (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(idleUntil { count() == saves && MediaRows.files.size == 1 + saves })
        }

        // In the same editor the free saves are used: its save asks for the upgrade, writes nothing and counts nothing.
        assertTrue(idleUntil { editor.viewModel.toolbarState.value.usageStatus == UsageStatus.LIMIT })
        editor.binding.topAppBar.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.supportFragmentManager.fragments.any { it is ServiceDialog })
        idle()
        assertEquals(listOf(2, 3), listOf(count(), MediaRows.files.size))
    }
}
