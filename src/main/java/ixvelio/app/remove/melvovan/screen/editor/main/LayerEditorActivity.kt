package ixvelio.app.remove.melvovan.screen.editor.main

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AppConfig
import app.account.ImageUtils
import app.editor.util.toOriginConcept
import com.facebook.ads.internal.dynamicloading.fMP.bYWk
import filter.FilterViewModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockEventHandler
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockLayerFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockLayerViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.BottomNavTab
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.TabEpoxyController
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layer editor of a template (extra under bYWk.tDUhc): it names the template and hosts the
 * insert-layer gallery, graphic, collection and stock tabs, under a bar to switch them; the photo
 * picked in the gallery or stock tab, or the picture of a category picked in the graphic or
 * collection tab, is added to the template as a new layer. Done returns the template under the same key with
 * RESULT_OK; back returns nothing.
 */
class LayerEditorActivity : AppCompatActivity() {

    private val filterViewModel: FilterViewModel by viewModel()

    private val stockViewModel: StockLayerViewModel by viewModel()

    /** The tab bar. */
    val tabs = TabEpoxyController()

    /** The template with the layers added so far. */
    var template: Template? = null
        private set

    // A picked photo becomes a layer whole (unmasked), sized to fit the template, from a copy in a
    // file, the path that a layer's image names.
    private fun addLayer(uri: Uri) {
        val size = ImageUtils.loadFaceResultFromUri(uri)
        val bounds = Rect(0, 0, size.first, size.second)
        template = template?.let {
            val layer = RemovedImageData(uri, Uri.EMPTY, uri, uri, Uri.EMPTY, bounds, bounds, null, null).toOriginConcept(it.aspectRatio)
            it.copy(concepts = it.concepts.orEmpty() + layer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        template = intent.getSerializableExtra(bYWk.tDUhc) as Template?
        filterViewModel.selectedGalleryImage.observe(this) { picked ->
            val file = ImageUtils.newTempFile()
            if (ImageUtils.copyUriToFile(picked, AppConfig.maxImageSize(), file)) addLayer(Uri.fromFile(file))
        }
        // A graphic or collection category's picture (a path under the backend) is downloaded to a file first.
        filterViewModel.selectedGraphic.observe(this) { category ->
            lifecycleScope.launch { ImageUtils.downloadImage(IxveLioApplication.getBaseUrl() + category.thumbnailPath)?.let(::addLayer) }
        }
        // A stock photo is downloaded to a file first.
        lifecycleScope.launch {
            stockViewModel.selectedStockPhoto.collect { photo -> photo.url?.let { ImageUtils.downloadImage(it) }?.let(::addLayer) }
        }
        val done = Button(this).apply { setText(R.string.edt_done) }
        done.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(bYWk.tDUhc, template))
            finish()
        }
        val bar = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tabs.adapter
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = template?.id.orEmpty() })
            addView(layoutInflater.inflate(R.layout.layer_editor_gallery, this, false))
            addView(layoutInflater.inflate(R.layout.layer_editor_stock, this, false))
            addView(layoutInflater.inflate(R.layout.layer_editor_graphic, this, false))
            addView(layoutInflater.inflate(R.layout.layer_editor_collection, this, false))
            addView(bar)
            addView(done)
        })
        val gallery = requireViewById<View>(R.id.gallery_tab)
        val stock = requireViewById<View>(R.id.stock_tab)
        val graphic = requireViewById<View>(R.id.graphic_tab)
        val collection = requireViewById<View>(R.id.collection_tab)
        tabs.tabs = listOf(
            BottomNavTab(InsertLayerTab.GALLERY, R.string.layer_tab_gallery), BottomNavTab(InsertLayerTab.GRAPHIC, R.string.layer_tab_graphic),
            BottomNavTab(InsertLayerTab.COLLECTION, R.string.layer_tab_collection), BottomNavTab(InsertLayerTab.STOCK, R.string.layer_tab_stock),
        )
        tabs.selectedTab = tabs.tabs.first()
        tabs.callback = { tab ->
            gallery.isVisible = tab == InsertLayerTab.GALLERY
            stock.isVisible = tab == InsertLayerTab.STOCK
            graphic.isVisible = tab == InsertLayerTab.GRAPHIC
            collection.isVisible = tab == InsertLayerTab.COLLECTION
            StockEventHandler(supportFragmentManager.findFragmentById(R.id.stock_tab) as StockLayerFragment, 5)(tab)
        }
    }
}
