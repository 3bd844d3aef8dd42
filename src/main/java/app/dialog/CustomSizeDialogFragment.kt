package app.dialog

import helpers.ContinuationUtils
import metrics.DimensionUtils
import removebg.SizeValidator
import sizebinding.SizeDialogBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.blurbg.ViewModelProducer
import tasks.TaskRunner

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

class CustomSizeDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun updateSaveButton(fragment: CustomSizeDialogFragment) {
            val validator = SizeValidator(8)
            val binding = fragment.binding
            val enabled = validator.invoke((binding.widthInput as EditText).text.toString()) as Boolean &&
                validator.invoke((fragment.binding.heightInput as EditText).text.toString()) as Boolean
            (binding.saveButton as LinearLayout).isEnabled = enabled
        }
    }

    /**
     * This is set in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SizeDialogBinding

    private val trackingPrefix: String by kotlin.jvm.internal.l_2.u("RESIZE", null)
    val viewModel: Engine by ContinuationUtils.lazyValue(ViewModelProducer(this, 8))

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_bottom_sheet_custom, null, false)
        // missingId tracks the current lookup so the exception names the first absent view.
        var missingId: Int = R.id.et_height
        val etHeight = com.facebook.appevents.j_2.m(R.id.et_height, view) as EditText?
        if (etHeight != null) {
            missingId = R.id.et_height_hint
            // The hint views are checked to exist but are not kept in the binding.
            if ((com.facebook.appevents.j_2.m(R.id.et_height_hint, view) as TextView?) != null) {
                missingId = R.id.et_info
                val etInfo = com.facebook.appevents.j_2.m(R.id.et_info, view) as TextView?
                if (etInfo != null) {
                    missingId = R.id.et_width_hint
                    if ((com.facebook.appevents.j_2.m(R.id.et_width_hint, view) as TextView?) != null) {
                        missingId = R.id.ll_save
                        val llSave = com.facebook.appevents.j_2.m(R.id.ll_save, view) as LinearLayout?
                        if (llSave != null) {
                            missingId = R.id.tv_save
                            val tvSave = com.facebook.appevents.j_2.m(R.id.tv_save, view) as TextView?
                            if (tvSave != null) {
                                missingId = R.id.txt_width
                                val txtWidth = com.facebook.appevents.j_2.m(R.id.txt_width, view) as EditText?
                                if (txtWidth != null) {
                                    missingId = R.id.txt_width_hint
                                    if ((com.facebook.appevents.j_2.m(R.id.txt_width_hint, view) as TextView?) != null) {
                                        this.binding = SizeDialogBinding(view as ConstraintLayout, etHeight, etInfo, llSave, tvSave, txtWidth)
                                        // With this set, back and outside taps do nothing. Only
                                        // the cancel and save buttons close the dialog.
                                        isCancelable = false
                                        return binding.root as ConstraintLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // This leaves a 32 dp margin on each side. For example, at 1080 px wide and density 3, the
        // width is 1080 - 96*2 = 888 px.
        val width = getResources().getDisplayMetrics().widthPixels - DimensionUtils.dpToPx(32.0f) * 2
        dialog?.window?.setLayout(width, -2)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (binding.saveButton as LinearLayout).isEnabled = false
        (binding.infoText as TextView).text = getString(R.string.maximum_size_based_on_your_device_minimum_size, 100, 4032)
        ContinuationUtils.setOnSingleClick(binding.cancelButton as TextView, CustomSizeClickHandler(this, 0))
        ContinuationUtils.setOnSingleClick(binding.saveButton as LinearLayout, CustomSizeClickHandler(this, 1))
        (binding.widthInput as EditText).addTextChangedListener(SizeTextWatcher(this, 2))
        (binding.widthInput as EditText).addTextChangedListener(SizeTextWatcher(this, 0))
        (binding.heightInput as EditText).addTextChangedListener(SizeTextWatcher(this, 3))
        (binding.heightInput as EditText).addTextChangedListener(SizeTextWatcher(this, 1))
        TaskRunner.forViewModel(viewModel).start()
    }
}
