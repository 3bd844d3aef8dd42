package filter

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory

/**
 * The editor's view model, held in the activity's store, that the insert-layer tabs hand their
 * picks to.
 */
class FilterViewModel() : ViewModel() {

    // The last image picked in the gallery tab.
    val selectedGalleryImage = MutableLiveData<Uri>()

    // The last category picked in the graphic or collection tab; its picture is the layer.
    val selectedGraphic = MutableLiveData<ImageGraphicCategory>()

    /** As the app's Koin graph (app/di) builds it; the editor's shared services are not kept here. */
    constructor(imageUtils: ImageUtils, billingManager: BillingManager, context: Context, api: IxveLioApi) : this()
}
