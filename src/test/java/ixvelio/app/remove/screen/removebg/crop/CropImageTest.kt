/*
 * Exercises cropping in two ways: directly through the crop view model on a saved PNG, and through
 * the refine screen, where a chain of taps opens the crop screen and its 1:1 result flows back
 * into the editor's mask. The panel tests share panelCropToSquare, which loads a Backend into Koin
 * and keeps it in backend so tearDown can stop it. The direct test never sets backend, so tearDown
 * stops Koin itself. Each step of the panel path waits on idleUntil for the view it taps next, so
 * the order of those waits matters.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.decode
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pngUri
import ixvelio.app.remove.writePng
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import org.robolectric.Robolectric
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropImageTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication

    private var backend: Backend? = null

    @After
    fun tearDown() = backend?.stop() ?: stopKoin()

    @Test
    fun squareRatioKeepsTheCentreOfAWideImage() {
        // 60x40: blue bands 10 px wide at both sides, red between.
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        Canvas(bitmap).drawRect(10f, 0f, 50f, 40f, Paint().apply { color = Color.RED })
        val file = writePng(File(app.cacheDir, "cut.png"), bitmap)
        val viewModel = GlobalContext.get().get<CropImageViewModel>()
        viewModel.sourcePath = file.path
        // The menu's ratios: FREE, ORIGINAL, then 1:1.
        val square = (viewModel.uiState.value as CropUiState).aspectRatios[2]
        // crop returns the new file's path and also publishes it on cropEvents, which the next
        // line checks.
        val path = viewModel.crop(square)
        assertEquals(path, viewModel.cropEvents.value)
        val cropped = decode(path)
        assertEquals(listOf(40, 40), listOf(cropped.width, cropped.height))
        // A centred 40x40 square of the 60-wide image starts at x (60 - 40) / 2 = 10 and ends at
        // 49, so both corners fall on red; a crop taken from the left edge would put blue at (0,
        // 0).
        assertEquals(listOf(Color.RED, Color.RED), listOf(cropped.getPixel(0, 0), cropped.getPixel(39, 39)))
    }

    /** The refine screen on a white 40x30 photo with a red object (10, 5, 30, 25), cropped to 1:1 from its panel. */
    private fun panelCropToSquare(): RemoveBackgroundMainEditorFragment {
        backend = Backend(app).loadIntoKoin()
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.WHITE)
        Canvas(photo).drawRect(10f, 5f, 30f, 25f, Paint().apply { color = Color.RED })
        val intent = Intent(app, RemoveBackgroundActivity::class.java).putExtra("input_uri", pngUri("input.png", photo))
        val activity = Robolectric.buildActivity(RemoveBackgroundActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager.findFragmentById(R.id.removeBackgroundNavHost)!!.childFragmentManager
        val editor = fragments.primaryNavigationFragment as RemoveBackgroundMainEditorFragment
        // The action button is only tapped once the editor holds a mask bitmap.
        idleUntil { editor.binding?.editorView?.getMaskBitmap() != null }
        editor.binding!!.actionButton.performClick()
        idleUntil { editor.binding!!.panelContainer.findViewById<View>(R.id.cropButton) != null }
        editor.binding!!.panelContainer.findViewById<View>(R.id.cropButton)!!.performClick()
        // The crop screen replaces the editor as the nav host's primary fragment, and its view
        // must exist before the ratio list can be tapped.
        idleUntil { (fragments.primaryNavigationFragment as? CropImageFragment)?.view != null }
        // The ratios: FREE, ORIGINAL, then 1:1.
        (fragments.primaryNavigationFragment as CropImageFragment).requireView().findViewById<LinearLayout>(R.id.ratioList)!!.getChildAt(2).performClick()
        // The photo is 40 wide, so a mask 30 wide means the square crop has reached the editor;
        // waiting on it keeps callers from reading the old mask.
        idleUntil { editor.binding?.editorView?.getMaskBitmap()?.width == 30 }
        return editor
    }

    @Test
    fun panelCropGivesTheRefineScreenTheSquareCutOut() {
        val editor = panelCropToSquare()
        val mask = editor.binding!!.editorView.getMaskBitmap()!!
        assertEquals(listOf(30, 30), listOf(mask.width, mask.height))
        // The centre 30x30 starts at x 5: the object's (20, 10) is at (15, 10), the ground's (7, 2) at (2, 2).
        assertEquals(listOf(255, 0), listOf(Color.alpha(mask.getPixel(15, 10)), Color.alpha(mask.getPixel(2, 2))))
    }

    @Test
    fun undoAfterAPanelCropBringsTheWholeCutOutBackAndRedoCropsAgain() {
        val binding = panelCropToSquare().binding!!
        // Undo restores the full 40x30 mask and enables redo; redo then applies the square crop
        // again.
        binding.undoButton.performClick()
        val mask = binding.editorView.getMaskBitmap()!!
        assertEquals(listOf(40, 30, true), listOf(mask.width, mask.height, binding.redoButton.isEnabled))
        binding.redoButton.performClick()
        assertEquals(listOf(30, 30), binding.editorView.getMaskBitmap()!!.let { listOf(it.width, it.height) })
    }
}
