/*
 * Runs the enhance screen around EnhanceImageViewModel. onCreate inflates the views and wires
 * FacesController to the face list, with this activity as its listener. It turns Done off and
 * starts coroutines in lifecycleScope that feed the view model's flows to EnhanceFlowCollector and
 * EnhanceStateCollector instances. On a fresh start the photo of "input_uri" is copied into the
 * cache and its path handed to viewModel.enhance. Done launches an EnhanceResultJob, and
 * openResult starts MainEditorActivity with both photos and then finishes.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.IxveLioApi
import app.core.AppPreferences
import app.data.EditRepository
import app.data.ImageProcessor
import app.enhance.EnhanceFlowCollector
import app.enhance.EnhanceImageViewModel
import app.enhance.EnhanceInitCollector
import app.enhance.EnhanceResultJob
import app.enhance.EnhanceStateCollector
import coil.ImageLoader
import coil.load
import databinding.EnhanceImageBinding
import enhancement.FaceSelection
import enhancement.ModelClickListener
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.editor.MainEditorActivity
import org.koin.android.ext.android.get

/**
 * The enhance screen: the photo of extra "input_uri" enhanced as a whole or face by face, hosting
 * [EnhanceImageViewModel]. Done builds the result and opens it in the editor.
 */
class EnhanceImageActivity : AppCompatActivity(), ModelClickListener {

    /**
     * The factory builds the view model with collaborators made here and the API fetched from
     * Koin; viewModels keeps the same instance across configuration changes.
     */
    val viewModel: EnhanceImageViewModel by viewModels {
        viewModelFactory {
            initializer {
                EnhanceImageViewModel(
                    ImageProcessor(applicationContext),
                    EditRepository(get<IxveLioApi>(), applicationContext),
                    applicationContext,
                    AppPreferences(),
                    ImageLoader.Builder(applicationContext).build()
                )
            }
        }
    }

    /**
     * Made on first use, around the same view model.
     */
    val enhanceViewModel by lazy { FaceSelection(viewModel) }

    /**
     * Set in onCreate; reading any of these earlier throws.
     */
    lateinit var binding: EnhanceImageBinding
    lateinit var faceController: FacesController
    lateinit var faceOptionViews: List<TextView>
    /** The tutorial over the screen once it is inflated; a tap dismisses it for good. */
    var tutorialView: View? = null
        set(value) {
            field = value
            // A null view is only stored; a set view hides itself on tap and saves both tutorial
            // flags as true.
            value?.setOnClickListener {
                it.visibility = View.GONE
                IxveLioApplication.setGlobalBoolean(this, "SHOWN_ENHANCE_SLIDER_TUTORIAL", true)
                IxveLioApplication.setGlobalBoolean(this, "SHOWN_ENHANCE_MODELS_TUTORIAL", true)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EnhanceImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        faceController = FacesController(this).also { it.listener = this }
        binding.faceList.setController(faceController)
        faceOptionViews = listOf(binding.faceOption1, binding.faceOption2, binding.faceOption3)
        binding.topBar.setButtonDoneEnabled(false)
        binding.topBar.doneButton.setOnClickListener {
            // Each tap starts its own job in the activity's scope.
            lifecycleScope.launch { EnhanceResultJob(this@EnhanceImageActivity).invokeSuspend() }
        }
        lifecycleScope.launch { EnhanceInitCollector(this@EnhanceImageActivity).invokeSuspend() }
        lifecycleScope.launch { viewModel.additionalFacesFlow.collect(EnhanceFlowCollector(this@EnhanceImageActivity, 1)) }
        lifecycleScope.launch { viewModel.placeholderFlow.collect(EnhanceFlowCollector(this@EnhanceImageActivity, 2)) }
        lifecycleScope.launch { viewModel.pathFlow.collect(EnhanceFlowCollector(this@EnhanceImageActivity, 3)) }
        // Done stays off until the enhanced image is in (kind 2 turns it on); from then on face selection sets it.
        lifecycleScope.launch {
            // Collection of selectableFlow starts only after the first non-null placeholder
            // arrives.
            viewModel.placeholderFlow.first { it != null }
            viewModel.selectableFlow.collect(EnhanceFlowCollector(this@EnhanceImageActivity, 4))
        }
        lifecycleScope.launch { viewModel.processState.collect(EnhanceStateCollector(this@EnhanceImageActivity)::invokeSuspend) }
        lifecycleScope.launch {
            // Each event must be an Int, read as the string resource of the toast.
            viewModel.facesEvents.collect { Toast.makeText(this@EnhanceImageActivity, it as Int, Toast.LENGTH_SHORT).show() }
        }
        // Only on a first creation, so a recreated activity neither copies the photo nor calls
        // enhance again.
        if (savedInstanceState == null) {
            // Without the extra, the screen closes at once.
            val input = intent.getParcelableExtra<Uri>("input_uri") ?: return finish()
            // The file name is fixed, so each run overwrites the last input.
            val file = File(cacheDir, "enhance_input")
            // Streams the picked photo into that file; a null stream from the resolver throws
            // here.
            contentResolver.openInputStream(input)!!.use { source -> file.outputStream().use { source.copyTo(it) } }
            viewModel.enhance(file.path)
        }
    }

    fun onProcessFailed() {
        binding.loadingView.visibility = View.GONE
    }

    fun onProcessCancelled() {
        finish()
    }

    fun loadImage(view: EnhanceSliderView, uri: Uri) {
        view.beforeView.load(uri)
    }

    fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    /** Opens the result of [tool] in the editor (its "result_uri"), over the photo this screen enhanced, where it is compared and saved. */
    fun openResult(uri: Uri, tool: String) {
        // Sends the editor this screen's original input_uri beside the new result and the tool
        // name.
        startActivity(
            Intent(this, MainEditorActivity::class.java)
                .putExtra("uri", intent.getParcelableExtra<Uri>("input_uri")).putExtra("result_uri", uri).putExtra("service", tool)
        )
        // Finishing drops this screen from the back stack, so back from the editor skips it.
        finish()
    }
}
