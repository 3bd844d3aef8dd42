/*
 * Shows the device's albums in a horizontal list above a three-column grid of the selected album's
 * images. Controllers built lazily through GalleryInstanceFactory feed both lists. Once the view
 * exists, the fragment starts collecting the albums state. Then, if permission is already held, it
 * calls the permission handler directly; otherwise it asks for permission, and the result goes to
 * the same handler. A picked or newly taken photo is written to FilterViewModel's
 * selectedGalleryImage, where its observers pick it up. Both view models get their owners from
 * FragmentHostProvider, not from this fragment itself.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import albums.ActivityGalleryStore
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentGalleryLayerBinding
import filter.FilterViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The gallery tab of the insert-layer menu: the device's albums above a grid of the selected
 * album's images, or the permission layout while the images may not be read.
 */
class GalleryFragment : Fragment(), GalleryImagePickerListener, GalleryCategoryListener {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentGalleryLayerBinding

    val viewModel: GalleryLayerViewModel by viewModel(ownerProducer = {
        FragmentHostProvider(1, this).invoke() as ViewModelStoreOwner
    })

    private val editorViewModel: FilterViewModel by viewModel(ownerProducer = {
        FragmentHostProvider(0, this).invoke() as ViewModelStoreOwner
    })

    /**
     * These are lazy, so they are built on first use in onViewCreated, when the fragment is
     * attached.
     */
    val imagePickerController by lazy { GalleryInstanceFactory(0, this).invoke() as GalleryImagePickerController }

    val categoryController by lazy { GalleryInstanceFactory(1, this).invoke() as GalleryCategoryController }

    private val galleryStore by lazy { GalleryInstanceFactory(2, this).invoke() as ActivityGalleryStore }

    // The collection of the selected album's images.
    var job: Job? = null

    /**
     * Holds the MediaStore entry made for the pending photo, so the camera result can either use
     * it or delete it.
     */
    private var cameraUri: Uri? = null

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), GalleryCallbacks(0, this)::invoke)

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            if (saved) {
                cameraUri?.let { onImageSelected(it) }
            } else {
                // When no photo was saved, the empty MediaStore entry is deleted, so no blank item
                // is left behind.
                cameraUri?.let { requireContext().contentResolver.delete(it, null, null) }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalleryLayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvAlbum.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvAlbum.adapter = categoryController.adapter
        // The controller and the grid both use SPAN_COUNT, and the grid takes its span sizes from
        // the controller's lookup.
        imagePickerController.spanCount = SPAN_COUNT
        binding.rvImage.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            spanSizeLookup = imagePickerController.spanSizeLookup
        }
        binding.rvImage.adapter = imagePickerController.adapter
        binding.btnSetting.setOnClickListener { GalleryCallbacks(2, this).invoke(null) }

        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed,
        // even if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.albumsState.collect { GalleryCallbacks(1, this@GalleryFragment).invoke(it) }
        }
        // With permission already held, the permission handler is called as if a request had
        // returned true, so both paths run the same code.
        if (galleryStore.hasPermission()) {
            GalleryCallbacks(0, this).invoke(true)
        } else {
            permissionLauncher.launch(galleryStore.permission)
        }
    }

    // The photo goes into MediaStore and, once taken, is used like a picked image.
    override fun openCamera() {
        // insert returns null if MediaStore cannot create the entry; in that case the camera is
        // not opened.
        val uri = requireContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            ?: return
        cameraUri = uri
        cameraLauncher.launch(uri)
    }

    override fun onImageSelected(uri: Uri) {
        // Setting value notifies the LiveData's observers, and it must be called on the main
        // thread.
        editorViewModel.selectedGalleryImage.value = uri
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
