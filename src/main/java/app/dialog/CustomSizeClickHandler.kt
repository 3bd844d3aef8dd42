/*
 * A click handler for the custom size dialog in which clickType 0 means cancel and any other value
 * means apply. Both paths close the dialog with dismissAllowingStateLoss and send an analytics
 * event named from the view model's eventPrefix plus "_CLICK_CANCEL" or "_CLICK_APPLY". Apply also
 * posts the typed size as an AspectRatio.
 */
package app.dialog

import app.ui.helpers.AnalyticsEvent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ixvelio.app.remove.melvovan.data.template.AspectRatio

class CustomSizeClickHandler(val fragment: CustomSizeDialogFragment, val clickType: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (this.clickType) {
            0 -> {
                this.fragment.dismissAllowingStateLoss()
                val eventName = this.fragment.viewModel.eventPrefix + "_CLICK_CANCEL"
                AnalyticsEvent(eventName).send()
            }
            else -> {
                this.fragment.dismissAllowingStateLoss()
                // parseInt throws NumberFormatException on empty or non-numeric text and on
                // numbers outside the Int range.
                val width = Integer.parseInt((this.fragment.binding.widthInput as EditText).text.toString())
                val height = Integer.parseInt((this.fragment.binding.heightInput as EditText).text.toString())
                // Posted under "CustomSizeDialogFragment" in a bundle keyed "data". For example,
                // width 1200 and height 800 give AspectRatio(1200, 800).
                this.fragment.setFragmentResult("CustomSizeDialogFragment", bundleOf("data" to AspectRatio(width, height)))
                val eventName = this.fragment.viewModel.eventPrefix + "_CLICK_APPLY"
                AnalyticsEvent(eventName).send()
            }
        }
    }
}
