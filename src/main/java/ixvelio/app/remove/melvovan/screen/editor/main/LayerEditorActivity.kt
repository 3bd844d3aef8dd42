package ixvelio.app.remove.melvovan.screen.editor.main

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.AppConfig
import app.account.ImageUtils
import app.editor.util.toOriginConcept
import com.facebook.ads.internal.dynamicloading.fMP.bYWk
import filter.FilterViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layer editor of a template (extra under bYWk.tDUhc): it names the template and hosts the
 * insert-layer gallery tab, whose picked photo is added to the template as a new layer. Done
 * returns the template under the same key with RESULT_OK; back returns nothing.
 */
class LayerEditorActivity : AppCompatActivity() {

    private val filterViewModel: FilterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var template = intent.getSerializableExtra(bYWk.tDUhc) as Template?
        // The picked photo becomes a layer whole (unmasked), sized to fit the template, from a copy
        // in a file, the path that a layer's image names.
        filterViewModel.selectedGalleryImage.observe(this) { picked ->
            val file = ImageUtils.newTempFile()
            if (!ImageUtils.copyUriToFile(picked, AppConfig.maxImageSize(), file)) return@observe
            val uri = Uri.fromFile(file)
            val size = ImageUtils.loadFaceResultFromUri(uri)
            val bounds = Rect(0, 0, size.first, size.second)
            template = template?.let {
                val layer = RemovedImageData(uri, Uri.EMPTY, uri, uri, Uri.EMPTY, bounds, bounds, null, null).toOriginConcept(it.aspectRatio)
                it.copy(concepts = it.concepts.orEmpty() + layer)
            }
        }
        val done = Button(this).apply { setText(R.string.edt_done) }
        done.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(bYWk.tDUhc, template))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = template?.id.orEmpty() })
            addView(layoutInflater.inflate(R.layout.layer_editor_gallery, this, false))
            addView(done)
        })
    }
}
