/*
 * A bottom sheet that previews one Template passed in the "data" argument. onCreateDialog supplies
 * a styled BottomSheetDialog, onCreateView binds the views, and onViewCreated wires the cancel and
 * confirm buttons to BackgroundDialogClickHandler. onViewCreated also loads the image and sizes it
 * to the template's aspect ratio. Confirming posts data=true under
 * "BackgroundGenerationConfirmDialogFragment" before the sheet closes.
 */
package app.dialog

import args.nullableArgument
import databinding.DialogTemplatePreviewBinding
import extensions.setOnSingleClickListener
import util.dpToPx
import sheetcallback.SheetCallback
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.TemplatePreviewLoader

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView

class TemplatePreviewDialogFragment : BottomSheetDialogFragment() {
    companion object {}

    lateinit var binding: DialogTemplatePreviewBinding
    /**
     * Null when the argument is absent, but onViewCreated uses !! on it, so the fragment must be
     * created with a template.
     */
    private val template: Template? by nullableArgument("data")

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view: View = layoutInflater.inflate(R.layout.dialog_template_preview, null, false)
        // The same chain as in CustomSizeDialogFragment: missingId moves forward before each
        // lookup, so the thrown message names the first view that is missing.
        var missingId: Int = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById(view, R.id.btn_cancel) as TextView?
        if (btnCancel != null) {
            missingId = R.id.img_template
            val imgTemplate = ViewBindings.findChildViewById(view, R.id.img_template) as ShapeableImageView?
            if (imgTemplate != null) {
                missingId = R.id.ob_stage_root
                val stageRoot: View? = ViewBindings.findChildViewById(view, R.id.ob_stage_root)
                if (stageRoot != null) {
                    missingId = R.id.txt_title
                    val txtTitle = ViewBindings.findChildViewById(view, R.id.txt_title) as TextView?
                    if (txtTitle != null) {
                        this.binding = DialogTemplatePreviewBinding(view as ConstraintLayout, btnCancel, imgTemplate, stageRoot, txtTitle)
                        // onCreateView runs after onCreateDialog, so the dialog already exists
                        // when its window gravity is set here.
                        dialog?.window?.setGravity(80)
                        return binding.primary as ConstraintLayout
                    }
                }
            }
        }
        val resourceName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (binding.extra as TextView).setOnSingleClickListener(BackgroundDialogClickHandler(this, 0))
        (binding.secondary as TextView).setOnSingleClickListener(BackgroundDialogClickHandler(this, 1))
        // The full screen width from the system resources, not from the fragment's own context,
        // passed to the loader as the target width.
        val widthPixels: Int = Resources.getSystem().displayMetrics.widthPixels
        // The type-2 handler is the loader's callback. When it is called with a Uri, it loads that
        // Uri into this same image view through Coil.
        TemplatePreviewLoader.load(binding.tertiary as ShapeableImageView, template!!, widthPixels, BackgroundDialogClickHandler(this, 2))
        val imageView: View = binding.tertiary as ShapeableImageView
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        val aspectRatio: AspectRatio = template!!.aspectRatio
        // Builds the ConstraintLayout ratio string "width:height". For example, AspectRatio(16, 9)
        // gives "16:9", so the layout derives one side of the image from the other.
        layoutParams.dimensionRatio = aspectRatio.width.toString() + ":" + aspectRatio.height
        // Assigning layoutParams back makes the view request a new layout; changing the object
        // alone would not.
        imageView.layoutParams = layoutParams
        (dialog as BottomSheetDialog).behavior.state = 3
        (dialog as BottomSheetDialog).behavior.peekHeight = dpToPx(600.0f)
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(SheetCallback(this, 1))
    }
}
