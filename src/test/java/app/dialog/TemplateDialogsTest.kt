package app.dialog

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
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

@RunWith(RobolectricTestRunner::class)
class TemplateDialogsTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<Bundle>()

    @After
    fun stopKoinAfterTest() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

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
        dialog.binding.heightInput.setText("100")
        width.setText("99")
        assertFalse(save.isEnabled)
        width.setText("4033")
        assertFalse(save.isEnabled)
        width.setText("4032")
        assertTrue(save.isEnabled)

        save.performClick()
        idle()
        assertFalse(dialog.isAdded)
        @Suppress("DEPRECATION")
        assertEquals(listOf(AspectRatio(4032, 100)), results.map { it.get("data") })
    }
}
