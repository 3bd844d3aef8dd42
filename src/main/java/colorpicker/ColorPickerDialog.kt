package colorpicker

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Asks for a colour as six hex digits and returns it, without '#', as the "color" of the
 * "color_picker" fragment result. Anything that is not a colour returns nothing.
 */
class ColorPickerDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.edit_background_color_hint)
            filters = arrayOf(InputFilter.LengthFilter(6))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.edit_background_custom_color)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val hex = input.text.toString().uppercase()
                if (hex.length == 6 && runCatching { Color.parseColor("#$hex") }.isSuccess) {
                    parentFragmentManager.setFragmentResult("color_picker", bundleOf("color" to hex))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
