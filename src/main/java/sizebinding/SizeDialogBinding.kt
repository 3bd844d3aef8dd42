package sizebinding

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The view binding of layout fragment_bottom_sheet_custom, written by hand since no ViewBinding
 * classes are generated here. Fields hold the names that CustomSizeDialogFragment reads.
 */
class SizeDialogBinding(
    val root: ConstraintLayout,
    val heightInput: EditText,
    val infoText: TextView,
    val saveButton: LinearLayout,
    val cancelButton: TextView,
    val widthInput: EditText,
)
