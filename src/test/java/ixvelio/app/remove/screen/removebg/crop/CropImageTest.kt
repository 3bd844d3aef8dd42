package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import ixvelio.app.remove.IxveLioApplication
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

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun squareRatioKeepsTheCentreOfAWideImage() {
        // 60x40: blue bands 10 px wide at both sides, red between.
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        Canvas(bitmap).drawRect(10f, 0f, 50f, 40f, Paint().apply { color = Color.RED })
        val file = File(app.cacheDir, "cut.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val viewModel = GlobalContext.get().get<CropImageViewModel>()
        viewModel.sourcePath = file.path
        // The menu's ratios: FREE, ORIGINAL, then 1:1.
        val square = (viewModel.uiState.value as CropUiState).aspectRatios[2]
        val path = viewModel.crop(square)
        assertEquals(path, viewModel.cropEvents.value)
        val cropped = File(path).inputStream().use(BitmapFactory::decodeStream)
        assertEquals(listOf(40, 40), listOf(cropped.width, cropped.height))
        assertEquals(listOf(Color.RED, Color.RED), listOf(cropped.getPixel(0, 0), cropped.getPixel(39, 39)))
    }
}
