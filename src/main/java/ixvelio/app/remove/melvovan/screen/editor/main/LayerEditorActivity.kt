package ixvelio.app.remove.melvovan.screen.editor.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.internal.dynamicloading.fMP.bYWk
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * The layer editor of a template (extra under bYWk.tDUhc). Only its frame is here: it names the
 * template, and done returns it unchanged under the same key with RESULT_OK; back returns nothing.
 */
class LayerEditorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val template = intent.getSerializableExtra(bYWk.tDUhc) as Template?
        val done = Button(this).apply { setText(R.string.edt_done) }
        done.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(bYWk.tDUhc, template))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = template?.id.orEmpty() })
            addView(done)
        })
    }
}
