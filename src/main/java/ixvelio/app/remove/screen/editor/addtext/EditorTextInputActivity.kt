/*
 * Shows an edit box filled from "text_value" and a done button. Done returns the typed text with
 * the style and tab position exactly as they came in, so only the text changes here.
 */
package ixvelio.app.remove.screen.editor.addtext

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import ixvelio.app.remove.R

/**
 * Edits a text for the image. Extras in and out: "text_value", "text_style" and "tab_position";
 * done returns them with RESULT_OK.
 */
class EditorTextInputActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a style extra, the default white 24 sp style is returned.
        val style = IntentCompat.getParcelableExtra(intent, "text_style", EditorTextStyle::class.java) ?: EditorTextStyle()
        // The view id lets Android save and restore the typed text when the activity is recreated.
        val input = EditText(this).apply { id = android.R.id.edit; setText(intent.getStringExtra("text_value").orEmpty()) }
        val done = Button(this).apply { setText(R.string.edt_done) }
        done.setOnClickListener {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("text_value", input.text.toString())
                    .putExtra("text_style", style)
                    .putExtra("tab_position", intent.getIntExtra("tab_position", 0))
            )
            // Leaving by back sets no result, so the caller gets RESULT_CANCELED.
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(done)
        })
    }
}
