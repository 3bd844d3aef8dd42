package filter

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The editor's view model, held in the activity's store, that the insert-layer tabs hand their
 * picks to.
 */
class FilterViewModel : ViewModel() {

    // The last image picked in the gallery tab.
    val selectedGalleryImage = MutableLiveData<Uri>()
}
