/*
 * A dialog that cannot be cancelled, where the user types a width and a height. onCreateView binds
 * the views, onStart sizes the window, and onViewCreated wires the inputs, the buttons and the
 * analytics view model. The save button starts disabled, and updateSaveButton enables it only when
 * both texts pass SizeValidator(8). CustomSizeClickHandler then reads the fields and posts the
 * size as an AspectRatio result.
 */
package app.dialog

import args.argument
import extensions.setOnSingleClickListener
import util.dpToPx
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
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.DialogFragment

class CustomSizeDialogFragment : DialogFragment() {
    companion object {
        /** The dialog for a caller whose events start with trackingPrefix ("TEMPLATE"). */
        @JvmStatic
        fun newInstance(trackingPrefix: String): CustomSizeDialogFragment =
            CustomSizeDialogFragment().apply { arguments = bundleOf("trackingPrefix" to trackingPrefix) }

        /**
         * Enables save only when both the width and the height text pass one SizeValidator(8)
         * instance. Because of &&, the height is not checked when the width fails. It reads
         * binding, so it must not run before onCreateView has set it.
         */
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
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SizeDialogBinding

    val trackingPrefix: String by argument("RESIZE", null)
    /**
     * Created lazily through ViewModelProducer on first access, which happens in onViewCreated.
     */
    val viewModel: PopupAnalytics by lazy(ViewModelProducer(this, 8))

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_bottom_sheet_custom, null, false)
        // Each required child is looked up in turn, and missingId moves forward before each
        // lookup. When a lookup returns null, missingId already names that view, and the exception
        // after the nested ifs reports it. The hint views are only checked for presence and are
        // not stored in the binding.
        var missingId: Int = R.id.et_height
        val etHeight = ViewBindings.findChildViewById(view, R.id.et_height) as EditText?
        if (etHeight != null) {
            missingId = R.id.et_height_hint
            if ((ViewBindings.findChildViewById(view, R.id.et_height_hint) as TextView?) != null) {
                missingId = R.id.et_info
                val etInfo = ViewBindings.findChildViewById(view, R.id.et_info) as TextView?
                if (etInfo != null) {
                    missingId = R.id.et_width_hint
                    if ((ViewBindings.findChildViewById(view, R.id.et_width_hint) as TextView?) != null) {
                        missingId = R.id.ll_save
                        val llSave = ViewBindings.findChildViewById(view, R.id.ll_save) as LinearLayout?
                        if (llSave != null) {
                            missingId = R.id.tv_save
                            val tvSave = ViewBindings.findChildViewById(view, R.id.tv_save) as TextView?
                            if (tvSave != null) {
                                missingId = R.id.txt_width
                                val txtWidth = ViewBindings.findChildViewById(view, R.id.txt_width) as EditText?
                                if (txtWidth != null) {
                                    missingId = R.id.txt_width_hint
                                    if ((ViewBindings.findChildViewById(view, R.id.txt_width_hint) as TextView?) != null) {
                                        // Reached only when every lookup succeeded. With
                                        // isCancelable false, the back button and taps outside do
                                        // not close the dialog, so the cancel and save buttons are
                                        // the way out.
                                        this.binding = SizeDialogBinding(view as ConstraintLayout, etHeight, etInfo, llSave, tvSave, txtWidth)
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
        // For example, if ll_save is absent, missingId is R.id.ll_save and the message carries its
        // full resource name.
        val resourceName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // The screen width minus twice dpToPx(32f). If dpToPx(32f) returns 64 on a 1080 px screen,
        // the result is 1080 - 128 = 952 px.
        val width = getResources().getDisplayMetrics().widthPixels - dpToPx(32.0f) * 2
        // The safe calls skip the window setup when the fragment has no dialog.
        dialog?.window?.setLayout(width, -2)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (binding.saveButton as LinearLayout).isEnabled = false
        (binding.infoText as TextView).text = getString(R.string.maximum_size_based_on_your_device_minimum_size, 100, 4032)
        (binding.cancelButton as TextView).setOnSingleClickListener(CustomSizeClickHandler(this, 0))
        (binding.saveButton as LinearLayout).setOnSingleClickListener(CustomSizeClickHandler(this, 1))
        (binding.widthInput as EditText).addTextChangedListener(SizeTextWatcher(this, 2))
        (binding.widthInput as EditText).addTextChangedListener(SizeTextWatcher(this, 0))
        (binding.heightInput as EditText).addTextChangedListener(SizeTextWatcher(this, 3))
        (binding.heightInput as EditText).addTextChangedListener(SizeTextWatcher(this, 1))
        // The first access to viewModel, so the lazy producer runs here before the view model is
        // handed to TaskRunner.
        TaskRunner.forViewModel(viewModel).send()
    }
}
