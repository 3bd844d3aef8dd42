package app.dialog

import analytics.AnalyticsHolder
import app.editor.util.JsonArrayUtils
import android.os.Bundle
import android.view.View
import android.widget.EditText
import events.EventNameBuilder
import ixvelio.app.remove.melvovan.data.template.AspectRatio

/**
 * clickType 0 cancels and anything else applies. Both paths dismiss with state loss allowed and
 * log "<prefix>_CLICK_CANCEL" or "<prefix>_CLICK_APPLY".
 */
class CustomSizeClickHandler(val fragment: CustomSizeDialogFragment, val clickType: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (this.clickType) {
            0 -> {
                this.fragment.dismissAllowingStateLoss()
                val eventName = EventNameBuilder.join(this.fragment.viewModel.eventPrefix(), "_CLICK_CANCEL")
                AnalyticsHolder.get().client.zzy(eventName, Bundle())
            }
            else -> {
                this.fragment.dismissAllowingStateLoss()
                // parseInt throws on empty or non-numeric text. Because dismiss runs first, such a
                // failure happens after the dialog is already closed.
                val width = Integer.parseInt((this.fragment.binding.widthInput as EditText).text.toString())
                val height = Integer.parseInt((this.fragment.binding.heightInput as EditText).text.toString())
                // The callers receive the size as an AspectRatio(width, height) under key "data".
                JsonArrayUtils.setFragmentResult(mapOf("data" to AspectRatio(width, height)), this.fragment, "CustomSizeDialogFragment")
                val eventName = EventNameBuilder.join(this.fragment.viewModel.eventPrefix(), "_CLICK_APPLY")
                AnalyticsHolder.get().client.zzy(eventName, Bundle())
            }
        }
    }
}
