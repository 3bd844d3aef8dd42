/*
 * Shows two dialog fragments in a bare Robolectric FragmentActivity and checks their input limits,
 * their rendering and the results they post through the fragment manager. listen registers a
 * result listener for a request key that appends every posted Bundle to results, so it must be
 * called before the dialog answers. idle drains the main looper so that showing, dismissing and
 * result delivery actually run. Koin is stopped after each test.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.melvovan.data.template.Template
import java.io.File
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class TemplateDialogsTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own set-up activity and an
     * empty results list.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<Bundle>()

    @After
    fun stopKoinAfterTest() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The activity is passed as the lifecycle owner; setup() has already brought it to resumed, so
     * results are delivered as soon as the looper is idled.
     */
    private fun listen(key: String) =
        activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, bundle -> results += bundle }

    @Test
    fun customSizeSavesOnlySizesFrom100To4032() {
        listen("CustomSizeDialogFragment")
        val dialog = CustomSizeDialogFragment.newInstance("TEMPLATE")
        dialog.show(activity.supportFragmentManager, null)
        idle()
        val width = dialog.binding.widthInput
        val save = dialog.binding.saveButton
        assertEquals("Maximum size based on your device: 4032 px. Minimum size: 100 px.", dialog.binding.infoText.text)
        // Height is fixed at the lower bound, so only the width decides whether Save is enabled.
        dialog.binding.heightInput.setText("100")
        // 99 and 4033 are one step outside each end of the 100..4032 range and must disable Save;
        // 4032 is the inclusive maximum and enables it.
        width.setText("99")
        assertFalse(save.isEnabled)
        width.setText("4033")
        assertFalse(save.isEnabled)
        width.setText("4032")
        assertTrue(save.isEnabled)

        save.performClick()
        idle()
        assertFalse(dialog.isAdded)
        // The posted AspectRatio takes width then height, so 4032 wide by 100 high gives
        // AspectRatio(4032, 100); Bundle.get is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals(listOf(AspectRatio(4032, 100)), results.map { it.get("data") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun templatePreviewShowsTheTemplateAndConfirmPostsItsResult() {
        listen("BackgroundGenerationConfirmDialogFragment")
        val file = File(activity.cacheDir, "preview.png")
        // A real 30x40 PNG is written to the cache so the preview has a file to decode, and its
        // width of 30 can be checked later.
        file.outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val dialog = TemplatePreviewDialogFragment()
        // The template's 3 by 4 ratio is expected to become the constraint ratio string "3:4" on
        // the image view.
        dialog.arguments = bundleOf("data" to Template("t1", AspectRatio(3, 4), "file://" + file.path))
        dialog.show(activity.supportFragmentManager, null)
        idle()
        val image = dialog.binding.tertiary
        assertEquals("3:4", (image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        // The drawable appears some time after the dialog is shown, so this polls up to 50 times,
        // sleeping 50 ms and idling each time, which is about 2.5 s at most.
        repeat(50) { if (image.drawable !is BitmapDrawable) { Thread.sleep(50); idle() } }
        assertEquals(30, (image.drawable as BitmapDrawable).bitmap.width)

        // The secondary button acts as confirm: it must dismiss the dialog and post true under the
        // data key.
        dialog.binding.secondary.performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertEquals(listOf(true), results.map { it.getBoolean("data") })
    }
}
