/*
 * Bundles many small callbacks into one function object: the integer kind picks a handler, and
 * that handler casts the stored target to the screen, view, adapter or view model it acts on. The
 * handlers start gallery loads, build image grid items, format type projections, log save-option
 * analytics, map media cursor rows, apply crop transforms, forward clicks, load preview images and
 * return an edited mask. Target and kind are fixed at construction, so the creator must pair them
 * correctly or the cast fails.
 */
package removebg

import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import coil.imageLoader
import coil.request.ImageRequest
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.subscription.BaseActivity
import services.ServiceItem
import featurelist.FeatureListFragment
import gesture.GestureEvent
import gallery.ListItemLambdas
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.GalleryImage
import passport.SaveOption
import passport.SaveOptionsSheet
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.crop.CropMenuListener
import ixvelio.app.remove.screen.crop.CropAction
import ixvelio.app.remove.screen.crop.CropItem
import ixvelio.app.remove.screen.crop.Flip
import ixvelio.app.remove.screen.crop.Rotate
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem
import ixvelio.app.remove.screen.editor.assistant.view.AssistantSuggestionView
import ixvelio.app.remove.screen.editor.stickers.StickerMenuView
import ixvelio.app.remove.screen.editor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.editor.stickers.pager.StickerPagerAdapter
import ixvelio.app.remove.screen.selective.SelectableLayer
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.GenerationOptionView
import ixvelio.app.remove.melvovan.screen.home.list.HomeListDialog
import ixvelio.app.remove.melvovan.screen.home.list.HomeListItemView
import ixvelio.app.remove.melvovan.screen.home.view.HomeBannerView
import ixvelio.app.remove.melvovan.screen.home.view.HomeHeaderView
import ixvelio.app.remove.melvovan.screen.home.view.HomeRecentView
import suggestion.SuggestionItem
import texteditor.TextEditorViewModel
import timber.log.Timber

class MultiActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument is cast to the type the chosen handler expects, so a mismatched argument
        // throws ClassCastException. Kinds 0 to 21 map one-to-one, and any other kind falls
        // through to handler 22. Handlers that return nothing give Unit.
        return when (kind) {
            0 -> handleAction0(p1 as Boolean)
            1 -> handleAction1(p1 as Boolean)
            2 -> handleAction2(p1 as GestureEvent?)
            3 -> handleAction3(p1 as LazyGridScope)
            4 -> handleAction4(p1 as KTypeProjection)
            5 -> handleAction5(p1 as String)
            6 -> handleAction6(p1 as Boolean)
            7 -> handleAction7(p1 as SaveOption)
            8 -> handleAction8(p1 as Cursor)
            9 -> handleAction9(p1 as CropItem)
            10 -> handleAction10(p1 as AdjustItem)
            11 -> handleAction11(p1 as SuggestionItem)
            12 -> handleAction12(p1 as StickerItem?)
            13 -> handleAction13(p1 as StickerItem)
            14 -> handleAction14(p1 as SelectableLayer)
            15 -> handleAction15(p1 as android.view.View)
            16 -> handleAction16(p1 as android.view.View)
            17 -> handleAction17(p1 as android.net.Uri?)
            18 -> handleAction18(p1 as android.view.View)
            19 -> handleAction19(p1 as android.view.View)
            20 -> handleAction20(p1 as android.net.Uri?)
            21 -> handleAction21(p1 as ServiceItem)
            else -> handleAction22(p1 as android.graphics.Bitmap?)
        }
    }

    /**
     * The loading dialog is dismissed whatever the outcome. The gallery load starts only when the
     * value is true, and it is launched in the view model's scope rather than the activity's.
     */
    private fun handleAction0(value: Boolean) {
        val activity = target as TemplateImagePickerActivity
        activity.loadingDialog?.dismiss()
        if (value) {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(block = LoadGalleryTask(viewModel, null))
        }
    }

    /**
     * The boolean is ignored, and every call launches a reload in the view model's scope.
     */
    private fun handleAction1(value: Boolean) {
        val viewModel = target as RemoveBgViewModel
        viewModel.viewModelScope.launch(block = ReloadGalleryTask(viewModel, null))
    }

    private fun handleAction2(value: GestureEvent?) {
        ((target as com.google.android.material.button.e_2).b as SelectionState).items.clear()
    }

    /**
     * Adds one grid item per image. With a null key and null span, items are keyed by position and
     * use the default span; ListItemLambdas supplies the content type for each index.
     */
    private fun handleAction3(value: LazyGridScope) {
        val images = (target as ImageGrid).images
        val size = images.size
        val contentType = ListItemLambdas(images, 2)
        val itemContent = ImageGridItem(images, 0)
        value.items(size, null, null, contentType) { index -> itemContent(this, index) }
    }

    // Formats a type argument as "*", "T", "in T" or "out T".
    private fun handleAction4(value: KTypeProjection): String {
        // A null variance marks a star projection, so the type is not read at all.
        val variance = value.variance ?: return "*"
        val type = value.type
        val typeString = type.toString()
        return when (variance) {
            KVariance.INVARIANT -> typeString
            KVariance.IN -> "in ".plus(typeString)
            KVariance.OUT -> "out ".plus(typeString)
        }
    }

    /**
     * Each edited string goes straight to the view model's updateText.
     */
    private fun handleAction5(value: String) {
        (target as TextEditorViewModel).updateText(value)
    }

    private fun handleAction6(value: Boolean) {
        // The stored function runs only for true; false does nothing.
        if (value) {
            (target as Function0<*>).invoke()
        }
    }

    private fun handleAction7(value: SaveOption) {
        // The analytics event is logged before the state change. update retries its copy until the
        // compare-and-set succeeds, so only saveOption changes.
        when (value) {
            SaveOption.FREE -> Firebase.analytics.logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_FREE", Bundle())
            SaveOption.PRO -> Firebase.analytics.logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_PRO", Bundle())
        }
        val viewModel = (target as SaveOptionsSheet).viewModel
        viewModel.uiState.update { it.copy(saveOption = value) }
    }

    /**
     * Maps the cursor's current row to a GalleryImage. A null bucket name becomes "" and a null
     * date becomes 0. A null id makes the !! throw, which is caught, logged and turned into a null
     * result. For example, id 42 gives the images external content URI with 42 appended.
     */
    private fun handleAction8(value: Cursor): GalleryImage? {
        return try {
            val bucketIndex = value.getColumnIndex("bucket_display_name")
            val bucketName = (if (value.isNull(bucketIndex)) null else value.getString(bucketIndex)) ?: ""
            val idIndex = value.getColumnIndex("_id")
            val id = if (value.isNull(idIndex)) null else value.getLong(idIndex)
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id!!)
            val dateIndex = value.getColumnIndex("date_added")
            val dateAdded = if (value.isNull(dateIndex)) null else value.getLong(dateIndex)
            GalleryImage(bucketName, uri, dateAdded ?: 0L)
        } catch (e: Exception) {
            Timber.tag("LogService").e(e, "Unable to getImage from cursor")
            null
        }
    }

    private fun handleAction9(value: CropItem) {
        val activity = (target as CropMenuListener).activity
        val isSelected = value == activity.viewModel.uiState.value.selectedItem
        // Tapping the already selected item does nothing, except for Rotate and Flip, which apply
        // on every tap.
        if (!isSelected || value == Rotate || value == Flip) {
            val viewModel = activity.viewModel
            val state = viewModel.uiState
            // Rotate adds a quarter turn, Flip toggles the mirror flag.
            val rotation = if (value == Rotate) state.value.degree + 90 else state.value.degree
            val flipped = if (value == Flip) !state.value.isFlipped else state.value.isFlipped
            // The degree is not wrapped: from 270, Rotate gives 360, then 450.
            val transform = CropAction(value, rotation, flipped)
            val cropper = viewModel.cropper
            cropper.applyTransform(transform)
            // The rectangles are read back from the cropper after applyTransform, so the UI state
            // matches the transformed geometry.
            state.update {
                it.copy(
                    selectedItem = value,
                    cropRect = cropper.getCropRect(),
                    imageRect = cropper.getImageRect(),
                    degree = rotation,
                    isFlipped = flipped
                )
            }
        }
    }

    private fun handleAction10(value: AdjustItem) {
        val view = target as AdjustMenuView
        // The adjustment is marked selected in the menu before the optional listener hears of the
        // click.
        view.selectAdjustment(value)
        view.listener?.onAdjustItemClick(value)
    }

    private fun handleAction11(value: SuggestionItem): String {
        val string = (target as AssistantSuggestionView).resources.getString(value.type.titleRes)
        // Newlines in the title string become spaces, so a multi-line resource reads as one line.
        return string.replace("\n", " ")
    }

    private fun handleAction12(value: StickerItem?) {
        StickerMenuView.onStickerClicked(target as StickerMenuView, value)
    }

    private fun handleAction13(value: StickerItem) {
        (target as StickerPagerAdapter).onItemClick?.invoke(value)
    }

    /**
     * Acts as a predicate: a layer matches when its id equals the target layer's id.
     */
    private fun handleAction14(value: SelectableLayer): Boolean = value.id == (target as SelectableLayer).id

    private fun handleAction15(value: android.view.View) {
        (target as GenerationOptionView).clickListener?.onClick(value)
    }

    private fun handleAction16(value: android.view.View) {
        val dialog = target as HomeListDialog
        // The host fragment's back stack is popped before the dialog itself is dismissed.
        dialog.hostFragment.findNavController().popBackStack()
        dialog.dismiss()
    }

    private fun handleAction17(value: android.net.Uri?) {
        val imageView = (target as HomeListItemView).binding.image
        val imageLoader = imageView.context.imageLoader
        // Coil shows the placeholder drawable until the URI's image has loaded into the item's
        // view.
        val request = ImageRequest.Builder(imageView.context)
            .data(value)
            .target(imageView)
            .placeholder(2131231385)
            .build()
        imageLoader.enqueue(request)
    }

    private fun handleAction18(value: android.view.View) {
        (target as HomeHeaderView).clickListener?.onClick(value)
    }

    private fun handleAction19(value: android.view.View) {
        (target as HomeBannerView).clickListener?.onClick(value)
    }

    private fun handleAction20(value: android.net.Uri?) {
        val imageView = (target as HomeRecentView).binding.preview as ImageView
        val imageLoader = imageView.context.imageLoader
        // Same loading path as handler 17, except the binding's preview is cast to ImageView
        // first.
        val request = ImageRequest.Builder(imageView.context)
            .data(value)
            .target(imageView)
            .placeholder(2131231385)
            .build()
        imageLoader.enqueue(request)
    }

    private fun handleAction21(value: ServiceItem) {
        // Nothing opens if the fragment has no activity or its activity is not a BaseActivity.
        val activity = (target as FeatureListFragment).activity
        (activity as? BaseActivity)?.openFeature(value)
    }

    /**
     * With a null bitmap nothing happens and the activity stays open. Otherwise the mask is saved
     * as a PNG temp file, and its URI is returned under "extra_mask_uri" with result code -1
     * (RESULT_OK) before the activity finishes.
     */
    private fun handleAction22(value: android.graphics.Bitmap?) {
        if (value != null) {
            val activity = target as EditMaskActivity
            val uri = activity.fileManager.saveTempUri(value, compressFormat = Bitmap.CompressFormat.PNG)
            val intent = Intent()
            intent.putExtra("extra_mask_uri", uri)
            activity.setResult(-1, intent)
            activity.finish()
        }
    }
}
