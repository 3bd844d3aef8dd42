/*
 * Checks the colour AverageColorTask computes from a small native-graphics bitmap, and that the
 * task leaves the bitmap unrecycled.
 */
package app.account

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AverageColorTaskTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun averagesEverySecondPixelAcrossRowsIntoAnOpaqueColour() {
        // 3x2: samples are indexes 0, 2 and 4 (4 is the second row's middle pixel).
        val bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(intArrayOf(
            Color.argb(128, 200, 0, 30), Color.WHITE, Color.rgb(101, 9, 0),
            Color.WHITE, Color.rgb(0, 0, 90), Color.WHITE,
        ), 0, 3, 0, 0, 3, 2)
        // Red is (200 + 101 + 0) / 3, giving 100; green is 9 / 3 = 3; blue is (30 + 0 + 90) / 3 =
        // 40. The first sample's alpha of 128 does not carry into the result, which is opaque.
        assertEquals(Color.rgb(100, 3, 40), AverageColorTask(bitmap, null).invokeSuspend(Unit))
        assertEquals(false, bitmap.isRecycled)
    }
}
