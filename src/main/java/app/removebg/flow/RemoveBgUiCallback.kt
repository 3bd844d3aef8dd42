/*
 * Acts as one function object whose kind, fixed at construction, picks a reaction for
 * DetectAndRemoveBackgroundActivity: kind 0 closes it, kind 1 shows a Bitmap/Boolean pair in the
 * preview, and any other kind returns a RemovedImageData and closes. Every call returns Unit.
 */
package app.removebg.flow

import android.content.Intent
import android.graphics.Bitmap
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import util.dpToPx

class RemoveBgUiCallback(
    private val activity: DetectAndRemoveBackgroundActivity,
    private val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> { // onCloseClick
                activity.finish()
            }
            1 -> { // onPreviewChanged
                val result = value as Pair<Bitmap, Boolean>?
                if (result != null) {
                    val bitmap = result.first
                    val isRemoved = result.second
                    activity.binding.ivPreview.setImageBitmap(bitmap)
                    val margin = dpToPx(32f)
                    // The preview spans the screen width minus the margin on both sides and keeps
                    // the bitmap's aspect ratio; for example, widthPixels 1080 with a margin of 96
                    // gives 888, and a 1000x500 bitmap then gets height 0.5 * 888 = 444.
                    val width: Int = activity.resources.displayMetrics.widthPixels - margin * 2
                    val height = (bitmap.height.toFloat() / bitmap.width * width).toInt()

                    val previewIv = activity.binding.ivPreview
                    val lp = previewIv.getLayoutParams()
                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    lp.width = width
                    lp.height = height
                    previewIv.setLayoutParams(lp)

                    // True shows the add-background label over bg_checkbox; false shows the remove
                    // label and clears the foreground and background.
                    if (isRemoved) {
                        activity.binding.tvAction.setText(activity.getString(R.string.text_add_background))
                        activity.binding.ivPreview.setBackgroundResource(R.drawable.bg_checkbox)
                    } else {
                        activity.binding.tvAction.setText(activity.getString(R.string.text_remove_background))
                        activity.binding.ivPreview.setForeground(null)
                        activity.binding.ivPreview.setBackgroundResource(0)
                    }
                }
            }
            else -> { // onResultSaved
                val saved = value as RemovedImageData?
                if (saved != null) {
                    // -1 is Activity.RESULT_OK; a null value sets no result and leaves the
                    // activity open.
                    activity.setResult(-1, Intent().putExtra("data", saved))
                    activity.finish()
                }
            }
        }
        return Unit
    }
}
