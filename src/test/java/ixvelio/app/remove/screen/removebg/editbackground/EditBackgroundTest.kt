package ixvelio.app.remove.screen.removebg.editbackground

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.MediaStore
import app.util.isSubscribedBlocking
import app.util.setActiveSubscriptionSuspend
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.R
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.shadows.ShadowToast
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import app.auth.Backend
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.writePng
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditBackgroundTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    // The screen's host syncs with the backend on start.
    private val backend = Backend(app)

    @After
    fun tearDown() {
        // The DataStore outlives each test in this JVM: the next test starts unpaid again. An edit
        // runs its change on its caller's thread (the app's on the main looper), so the looper runs meanwhile.
        val reset = CoroutineScope(Dispatchers.IO).launch { setActiveSubscriptionSuspend(false) }
        idleUntil { reset.isCompleted }
        backend.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < until)
    }

    /** The screen on a 40x30 cut-out (a red object (10, 5, 30, 25) on a transparent ground), in the remove-background activity. */
    private fun open(): EditBackgroundFragment {
        val cutOut = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        cutOut.eraseColor(Color.TRANSPARENT)
        Canvas(cutOut).drawRect(10f, 5f, 30f, 25f, Paint().apply { color = Color.RED })
        val file = writePng(File(app.cacheDir, "object.png"), cutOut)
        val activity = Robolectric.buildActivity(RemoveBackgroundActivity::class.java).setup().get()
        val fragment = EditBackgroundFragment().apply { arguments = bundleOf("editFilePath" to file.path) }
        activity.supportFragmentManager.commitNow { add(android.R.id.content, fragment) }
        idleUntil { fragment.viewModel.uiState.value.objectBitmap != null && fragment.binding!!.backgroundList.adapter!!.itemCount > 0 }
        return fragment
    }

    @Test
    fun swatchSetsTheBackgroundWithUndoAndRedo() {
        val fragment = open()
        val binding = fragment.binding!!
        // 0 is the custom-colour tile; each swatch follows a spacer: the second colour (#000000) is at 4.
        binding.backgroundList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idleUntil { binding.editBackgroundView.backgroundImage.drawable != null }
        assertEquals(Color.BLACK, (binding.editBackgroundView.backgroundImage.drawable as ColorDrawable).color)
        assertTrue(binding.undoButton.isEnabled)
        binding.undoButton.performClick()
        idleUntil { binding.editBackgroundView.backgroundImage.drawable == null }
        assertNull(fragment.viewModel.uiState.value.selectedItem)
        assertTrue(binding.redoButton.isEnabled)
        binding.redoButton.performClick()
        idleUntil { binding.editBackgroundView.backgroundImage.drawable != null }
        assertEquals("#000000", fragment.viewModel.uiState.value.selectedItem!!.second)
        assertFalse(binding.redoButton.isEnabled)
    }

    @Test
    fun aPaidUserSavesAFileWithTheColourAroundTheObject() {
        val gallery = ByteArrayOutputStream()
        (0..3).forEach { shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.toLong()), gallery) }
        val fragment = open()
        val billing = fragment.viewModel.getSubscriptionRepository()
        runBlocking { withTimeout(5_000) { billing.purchases.first() } }
        // The test plays the Play Store's part, which the billing stand-in never does.
        billing.onPurchasesUpdated(BillingResult(), listOf(Purchase("""{"productId":"premium_monthly","purchaseToken":"token-1"}""", "signature")))
        idleUntil { isSubscribedBlocking() }
        // 0 is the custom-colour tile; the first swatch (#FFFFFF) is at 2.
        fragment.binding!!.backgroundList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        fragment.binding!!.saveButton.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.edit_background_saved) }
        val saved = gallery.toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // A JPEG: white around the object, red on it, each channel within 16.
        assertEquals(listOf(15, 15, 15, 15, 0, 0), listOf(saved.getPixel(3, 3), saved.getPixel(20, 15)).flatMap { p ->
            listOf(Color.red(p) / 16, Color.green(p) / 16, Color.blue(p) / 16) })
    }
}
