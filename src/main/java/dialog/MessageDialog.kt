package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * A message with an optional title and icon, a close button that reports to [listener] and, when
 * [cancelText] is set, a cancel button that reports to [cancelListener]. Both buttons dismiss it.
 */
class MessageDialog : DialogFragment() {
    var title: String = ""
    var message: String? = null
    var listener: MessageDialogListener? = null
    var cancelListener: MessageDialogListener? = null
    var cancelText: String? = null
    var messageGravity: Int = 17
    var icon: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = view.requireViewById<TextView>(R.id.messageTitle)
        titleView.text = title
        titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        val messageView = view.requireViewById<TextView>(R.id.messageText)
        messageView.text = message
        messageView.gravity = messageGravity
        val iconView = view.requireViewById<ImageView>(R.id.messageIcon)
        icon?.let(iconView::setImageResource)
        iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
        view.requireViewById<Button>(R.id.messageClose).setOnClickListener {
            dismiss()
            listener?.onClose()
        }
        val cancelButton = view.requireViewById<Button>(R.id.messageCancel)
        cancelButton.text = cancelText
        cancelButton.visibility = if (cancelText == null) View.GONE else View.VISIBLE
        cancelButton.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }
    }
}
