package app.dialog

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
 * A message with an optional title and icon (a url), a positive button that runs [onPositive] and,
 * when [onNegative] is set, a negative button that runs it. Both buttons dismiss it.
 */
class MessageDialog : DialogFragment() {
    var title: String = ""
    var message: String? = null
    var positiveText: String? = null
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    var gravity: Int = 17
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
        messageView.gravity = gravity
        val iconView = view.requireViewById<ImageView>(R.id.messageIcon)
        iconUrl?.let { iconView.load(it) }
        iconView.visibility = if (iconUrl == null) View.GONE else View.VISIBLE
        val positiveButton = view.requireViewById<Button>(R.id.messageClose)
        positiveText?.let { positiveButton.text = it }
        positiveButton.setOnClickListener {
            dismiss()
            onPositive?.invoke()
        }
        val negativeButton = view.requireViewById<Button>(R.id.messageCancel)
        negativeButton.visibility = if (onNegative == null) View.GONE else View.VISIBLE
        negativeButton.setOnClickListener {
            dismiss()
            onNegative?.invoke()
        }
    }
}
