package removebg

import androidx.lifecycle.SavedStateHandle
import export.ExportRepository
import export.settings.ExportSettings
import android.content.Context
import android.provider.MediaStore
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.melvovan.cache.TemplateRepository2
import app.subscription.SubscriptionViewModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import media.GalleryImage

/** What the template image picker shows: the device's photos, the template categories, and whether it is loading. */
data class ImagePickerUiState(
    val images: List<GalleryImage> = emptyList(),
    val templates: List<MelvoVanHomeTemplateCategory> = emptyList(),
    val isLoading: Boolean = false,
)

/** View model of the template image picker: the device's photos and the template categories. */
class RemoveBgViewModel(
    val exportRepository: ExportRepository,
    val exportSettings: ExportSettings,
    val savedStateHandle: SavedStateHandle,
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    private val context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {

    /** The backend's template categories, read through this screen's api. */
    private val templateRepository = TemplateRepository2(api)

    private val _pickerState = MutableStateFlow(ImagePickerUiState())
    val pickerState: StateFlow<ImagePickerUiState> = _pickerState.asStateFlow()

    /** Reads the device's photos, newest first; rows that can't be read are skipped. */
    suspend fun loadGallery() {
        _pickerState.update { it.copy(isLoading = true) }
        val images = withContext(Dispatchers.IO) {
            val projection = arrayOf("_id", "bucket_display_name", "date_added")
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC"
            )?.use { cursor ->
                val toImage = MultiActionLambda(null, 8)
                buildList { while (cursor.moveToNext()) (toImage(cursor) as GalleryImage?)?.let(::add) }
            } ?: emptyList()
        }
        _pickerState.update { it.copy(images = images, isLoading = false) }
    }

    /** Loads the first page of template categories; a failed call leaves the list as it was. */
    suspend fun loadTemplates() {
        _pickerState.update { it.copy(isLoading = true) }
        val url = IxveLioApplication.getBaseUrl() + "api/templates/v1/categories"
        val result = templateRepository.getHomeCategories(url)
        _pickerState.update { state ->
            if (result is CustomResult.Success) {
                state.copy(templates = result.data.data.orEmpty(), isLoading = false)
            } else {
                state.copy(isLoading = false)
            }
        }
    }
}
