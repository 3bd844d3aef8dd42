package app.dialog

import ads.webview.SharedHelper
import helpers.ContinuationUtils
import metrics.DimensionUtils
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

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView

/**
 * This bottom sheet previews the Template from the "data" argument. Confirming reports back
 * through a fragment result.
 */
class TemplatePreviewDialogFragment : BottomSheetDialogFragment() {
    companion object

    lateinit var binding: SharedHelper
    /**
     * This is null when the fragment was created without a "data" argument. The !! reads in
     * onViewCreated then throw.
     */
    private val template: Template? by kotlin.jvm.internal.l_2.v("data")

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view: View = layoutInflater.inflate(R.layout.dialog_template_preview, null, false)
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent.
        var missingId: Int = R.id.btn_cancel
        val btnCancel = com.facebook.appevents.j_2.m(R.id.btn_cancel, view) as TextView?
        if (btnCancel != null) {
            missingId = R.id.img_template
            val imgTemplate = com.facebook.appevents.j_2.m(R.id.img_template, view) as ShapeableImageView?
            if (imgTemplate != null) {
                missingId = R.id.ob_stage_root
                val stageRoot: View? = com.facebook.appevents.j_2.m(R.id.ob_stage_root, view)
                if (stageRoot != null) {
                    missingId = R.id.txt_title
                    val txtTitle = com.facebook.appevents.j_2.m(R.id.txt_title, view) as TextView?
                    if (txtTitle != null) {
                        // The binding is assigned only after all four views are found. Every later
                        // binding access depends on that.
                        this.binding = SharedHelper(view as ConstraintLayout, btnCancel, imgTemplate, stageRoot, txtTitle, 6)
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
        // Handler type 0 only closes the dialog. Type 1 posts the confirm result first.
        ContinuationUtils.setOnSingleClick(binding.extra as TextView, BackgroundDialogClickHandler(this, 0))
        ContinuationUtils.setOnSingleClick(binding.secondary as TextView, BackgroundDialogClickHandler(this, 1))
        // This uses the full physical screen width from the system metrics, not this window's
        // width.
        val widthPixels: Int = Resources.getSystem().displayMetrics.widthPixels
        TemplatePreviewLoader.load(binding.tertiary as ShapeableImageView, template!!, widthPixels, BackgroundDialogClickHandler(this, 2))
        val imageView: View = binding.tertiary as ShapeableImageView
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        val aspectRatio: AspectRatio = template!!.aspectRatio
        // The ratio takes the form "W:H". For example, width 3 and height 4 give "3:4", which
        // keeps the image in the template's proportion.
        layoutParams.dimensionRatio = aspectRatio.width.toString() + ":" + aspectRatio.height
        imageView.layoutParams = layoutParams
        (dialog as BottomSheetDialog).behavior.state = 3
        (dialog as BottomSheetDialog).behavior.peekHeight = DimensionUtils.dpToPx(600.0f)
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(SheetCallback(this, 1))
    }
}
