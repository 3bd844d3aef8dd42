/*
 * Supplies a lazily requested dependency for the template image picker activity, with kind
 * choosing which one. Kind 0 yields the TemplateRepository2 from the activity's Koin scope, and
 * any other value yields the RemoveBgViewModel.
 */
package removebg

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import app.melvovan.cache.TemplateRepository2
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity

class ImagePickerViewModelProvider(
    @JvmField val activity: TemplateImagePickerActivity,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.getKoinScope().get<TemplateRepository2>(TemplateRepository2::class, null, null)
            else -> {
                // Resolving through the activity's ViewModelStore and creation extras ties the
                // view model to that store, so repeated calls for the same activity get one
                // instance instead of building a new one each time.
                val storeOwner: ComponentActivity = activity
                val store = storeOwner.viewModelStore
                val extras = storeOwner.defaultViewModelCreationExtras
                val scope = storeOwner.getKoinScope()
                val krClazz = RemoveBgViewModel::class
                resolveViewModel(krClazz, store, null, extras, null, scope, null)
            }
        }
    }
}
