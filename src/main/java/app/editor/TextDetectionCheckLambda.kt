/*
 * Decides whether a bitmap passes text detection, returning true whenever detection is off, has no
 * detector or fails.
 */
package app.editor

import android.graphics.Bitmap
import logging.AppLog as Logger
import app.account.AppConfigProvider
import app.util.unboxOrFalse

class TextDetectionCheckLambda(
    private val viewModel: EditorViewModel,
    private val bitmap: Bitmap,
) {
    internal suspend operator fun invoke(): Boolean {
        val textDetection = AppConfigProvider.getConfig().textDetection
        // A missing config counts as disabled.
        if (!(textDetection?.enable).unboxOrFalse()) return true
        // Falls back to a threshold of 0.5.
        val threshold = AppConfigProvider.getConfig().textDetection?.accuracy ?: 0.5f
        // Wait until the detector has been set up.
        viewModel.textDetectionJob?.join()
        return try {
            // A missing detector counts as a pass.
            viewModel.textDetector?.detect(bitmap, threshold) ?: true
        } catch (e: Exception) {
            Logger.error(e)
            true
        }
    }
}
