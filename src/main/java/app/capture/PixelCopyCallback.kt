/*
 * Forwards each finished PixelCopy result code, with both references it was built with, to ab_2.a.
 */
package app.capture

import android.view.PixelCopy
import com.inmobi.media.ab_2

class PixelCopyCallback(
    val resultHolder: kotlin.jvm.internal.x_2, val target: ab_2
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        ab_2.a(this.resultHolder, target, copyResult)
    }
}
