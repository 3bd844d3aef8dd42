package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import coil.load
import ixvelio.app.remove.R

/**
 * A message with an optional title and icon (a resource or a url), a close button that reports to
 * [listener] and [onPositive] and, when [cancelText] or [onNegative] is set, a cancel button that
 * reports to [cancelListener] and [onNegative]. Both buttons dismiss it.
 */
class MessageDialog : DialogFragment() {
    var title: String = ""
    var message: String? = null
    var listener: MessageDialogListener? = null
    var cancelListener: MessageDialogListener? = null
    var cancelText: String? = null
    var messageGravity: Int = 17
    var icon: Int? = null
    var positiveText: String? = null
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    var gravity: Int
        get() = messageGravity
        set(value) { messageGravity = value }
    var iconUrl: String? = null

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
        iconUrl?.let { iconView.load(it) }
        iconView.visibility = if (icon == null && iconUrl == null) View.GONE else View.VISIBLE
        val closeButton = view.requireViewById<Button>(R.id.messageClose)
        positiveText?.let { closeButton.text = it }
        closeButton.setOnClickListener {
            dismiss()
            listener?.onClose()
            onPositive?.invoke()
        }
        val cancelButton = view.requireViewById<Button>(R.id.messageCancel)
        cancelText?.let { cancelButton.text = it }
        cancelButton.visibility = if (cancelText == null && onNegative == null) View.GONE else View.VISIBLE
        cancelButton.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
            onNegative?.invoke()
        }
    }

    /** The message as the base screen's dialogs set it. */
    var description: CharSequence?
        get() = message
        set(value) {
            message = value?.toString()
        }

    var iconRes: Int?
        get() = icon
        set(value) {
            icon = value
        }

    var okText: String?
        get() = positiveText
        set(value) {
            positiveText = value
        }

    var onOk: (() -> Unit)?
        get() = onPositive
        set(value) {
            onPositive = value
        }

    var onCancel: (() -> Unit)?
        get() = onNegative
        set(value) {
            onNegative = value
        }

    /** Runs with this dialog when the close button is tapped. */
    var primaryActionCallback: DialogAction? = null
        set(value) {
            field = value
            onPositive = if (value == null) null else ({ dialog?.let(value::onClick) })
        }

    var actionCallback: DialogAction?
        get() = primaryActionCallback
        set(value) {
            primaryActionCallback = value
        }

    /** Runs with this dialog when the cancel button is tapped. */
    var subActionCallback: DialogAction? = null
        set(value) {
            field = value
            onNegative = if (value == null) null else ({ dialog?.let(value::onClick) })
        }

    /** Runs with this dialog when it is cancelled by back or an outside tap. */
    var dismissCallback: DialogAction? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (dialog as? Dialog)?.let { dismissCallback?.onClick(it) }
    }
}
