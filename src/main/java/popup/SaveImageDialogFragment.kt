package popup

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Shows a saved image with its actions: share it, edit a new one, or go home. The tools that saved
 * it are in sourceTypes.
 */
class SaveImageDialogFragment : DialogFragment() {
    var imageUri: Uri? = null
    var savedBitmap: Bitmap? = null
    var sourceTypes: List<String> = emptyList()

    /** Takes the saved image's uri to share. */
    var onSaveAction: ((Any?) -> Unit)? = null
    var onAddNewAction: (() -> Unit)? = null
    var onSavedAction: (() -> Unit)? = null
    var onGoHomeAction: (() -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_save_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<ImageView>(R.id.savedImage).setImageBitmap(savedBitmap)
        view.requireViewById<Button>(R.id.btnShare).setOnClickListener {
            onSaveAction?.invoke(imageUri)
        }
        view.requireViewById<Button>(R.id.btnAddNew).setOnClickListener {
            dismiss()
            onAddNewAction?.invoke()
        }
        view.requireViewById<Button>(R.id.btnGoHome).setOnClickListener {
            dismiss()
            onGoHomeAction?.invoke()
        }
        view.requireViewById<Button>(R.id.btnDone).setOnClickListener {
            dismiss()
            onSavedAction?.invoke()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }
}
