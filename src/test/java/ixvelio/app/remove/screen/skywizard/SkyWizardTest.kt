package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.Color
import app.account.ImageUtils
import app.auth.Backend
import app.ui.dialog.DispatchLambda
import ixvelio.app.remove.IxveLioApplication
import java.io.File
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app).loadIntoKoin()
    private lateinit var viewModel: SkyWizardViewModel

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(SkyWizardActivity::class.java).setup().get()
        viewModel = DispatchLambda(activity, 11).invoke() as SkyWizardViewModel
    }

    @After
    fun tearDown() = backend.stop()

    /** The screen's cached input: a 40x30 photo, [top] over its upper 15 rows, green ground below. */
    private fun input(top: Int) {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 30) bitmap.setPixel(x, y, if (y < 15) top else Color.rgb(40, 120, 40))
        File(ImageUtils.imageDirectory(), "be_input_image_temp.jpg").outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    private fun assertNear(expected: Int, actual: Int) = assertTrue(
        "${Integer.toHexString(expected)} ~ ${Integer.toHexString(actual)}",
        listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) <= 8 },
    )

    @Test
    fun skyOfTheInputIsReplacedAndTheGroundKept() {
        input(Color.rgb(80, 140, 230))
        backend.call { SkyWizardProcessJob(viewModel).run() }
        val result = viewModel.uiState.value.resultBitmap!!
        // Dusk: deep violet at the top row, the photo's own green below the sky.
        assertNear(Color.rgb(40, 30, 110), result.getPixel(20, 0))
        assertNear(Color.rgb(40, 120, 40), result.getPixel(20, 25))
        assertEquals(SkyWizardUiState(resultBitmap = result), viewModel.uiState.value)
    }

    @Test
    fun photoWithoutSkyEndsInTheErrorState() {
        input(Color.rgb(120, 60, 30))
        backend.call { SkyWizardProcessJob(viewModel).run() }
        assertEquals(SkyWizardUiState(isError = true), viewModel.uiState.value)
    }
}
