package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * The view binding of layout dialog_template_preview, written by hand since no ViewBinding classes
 * are generated here. Fields hold the names that TemplatePreviewDialogFragment reads: extra the
 * cancel button, secondary the confirm text, tertiary the template image.
 */
class DialogTemplatePreviewBinding(
    val primary: ConstraintLayout,
    val extra: TextView,
    val tertiary: ShapeableImageView,
    val quaternary: View,
    val secondary: TextView,
)
