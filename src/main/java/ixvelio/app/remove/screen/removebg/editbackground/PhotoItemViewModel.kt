/*
 * Describes one full-width photo tile for an Epoxy controller, built in code as a PhotoItemView.
 * It carries two URLs, a PhotoGroup, a selection flag and a click listener. Chained setters fill
 * the fields and record the three required ones, and addTo fails if any of those was never set.
 * The bind overloads copy the fields onto the view, full or diffed against the previous model.
 * handlePostBind then loads the thumbnail with Coil, shows or hides the selection border, and
 * installs the click handler. Equality and hashing cover every field, but for the listener only
 * its nullness counts.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import coil.Coil
import coil.request.ImageRequest
import java.util.BitSet

class PhotoItemViewModel : EpoxyModel<PhotoItemView>(), GeneratedModel<PhotoItemView> {
    var photoUrl_String: String? = null
    var thumbnailUrl_String: String? = null
    var photoType_Photo: PhotoGroup? = null

    // Bits 0..2 mark photoUrl, thumbnailUrl and photoType as assigned
    val requiredFields = BitSet(5)
    /**
     * Optional; it keeps its false default if itemSelected is never called.
     */
    var itemSelected_Boolean = false
    /**
     * Set only through clickListener(...), which wraps an OnModelClickListener; only whether it is
     * null takes part in equals, hashCode and diffing.
     */
    var clickListener_OnClickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Runs after bind, so it reads the thumbnailUrl, itemSelected and clickListener just copied to
     * the view.
     */
    override fun handlePostBind(view: PhotoItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = view.binding
        val image = binding.image
        val thumbnailUrl = view.thumbnailUrl
        // Enqueues the thumbnail, not photoUrl, asynchronously into the image view through Coil's
        // shared image loader. This happens on every bind, even when the diffing bind skipped an
        // unchanged URL.
        val downloadManager = Coil.imageLoader(image.context)
        val downloadRequestBuilder = ImageRequest.Builder(image.context)
        downloadRequestBuilder.data(thumbnailUrl)
        downloadRequestBuilder.target(image)
        downloadManager.enqueue(downloadRequestBuilder.build())
        // 0 is VISIBLE and 8 is GONE, so both border views appear only while the item is selected.
        binding.selectionBorder.visibility = if (view.itemSelected) 0 else 8
        binding.selectionBorderStroke.visibility = if (view.itemSelected) 0 else 8
        view.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: PhotoItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // super.addTo and the debug validation run first; then a missing required field throws
        // IllegalStateException naming the setter that was never called.
        addWithDebugValidation(controller)
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for setPhotoUrl")
        }
        if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for setThumbnailUrl")
        }
        if (!requiredFields.get(2)) {
            throw IllegalStateException("A value is required for setPhotoType")
        }
    }

    override fun bind(view: PhotoItemView) {
        view.photoUrl = photoUrl_String
        view.thumbnailUrl = thumbnailUrl_String
        view.clickListener = clickListener_OnClickListener
        view.itemSelected = itemSelected_Boolean
        view.photoType = photoType_Photo
    }

    override fun bind(view: PhotoItemView, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another class gives nothing to compare, so every field is copied.
        if (previouslyBoundModel !is PhotoItemViewModel) {
            view.photoUrl = photoUrl_String
            view.thumbnailUrl = thumbnailUrl_String
            view.clickListener = clickListener_OnClickListener
            view.itemSelected = itemSelected_Boolean
            view.photoType = photoType_Photo
            return
        }
        // In each check below, a field is written to the view only when it differs from the
        // previous model. Strings and PhotoGroup use value equality.
        if (photoUrl_String != previouslyBoundModel.photoUrl_String) {
            view.photoUrl = photoUrl_String
        }
        if (thumbnailUrl_String != previouslyBoundModel.thumbnailUrl_String) {
            view.thumbnailUrl = thumbnailUrl_String
        }
        // The listener is reassigned only when it switches between null and non-null; a new
        // non-null listener is not copied.
        if ((clickListener_OnClickListener == null) != (previouslyBoundModel.clickListener_OnClickListener == null)) {
            view.clickListener = clickListener_OnClickListener
        }
        if (itemSelected_Boolean != previouslyBoundModel.itemSelected_Boolean) {
            view.itemSelected = itemSelected_Boolean
        }
        if (photoType_Photo != previouslyBoundModel.photoType_Photo) {
            view.photoType = photoType_Photo
        }
    }

    override fun id(id: Long): PhotoItemViewModel {
        super.id(id)
        return this
    }

    /**
     * Returns the whole span count, so each photo takes a full row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun toString(): String {
        return "PhotoItemViewModel_{photoUrl_String=" + photoUrl_String + ", thumbnailUrl_String=" + thumbnailUrl_String + ", photoType_Photo=" + photoType_Photo + ", itemSelected_Boolean=" + itemSelected_Boolean + ", clickListener_OnClickListener=" + clickListener_OnClickListener + "}" + super.toString()
    }

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val photoItemView = PhotoItemView(context, null)
        // Both dimensions are WRAP_CONTENT (-2); no layout is inflated here.
        photoItemView.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return photoItemView
    }

    override fun unbind(view: PhotoItemView) {
        // Only the listener field is cleared; the URLs, group and selection stay on the view until
        // the next bind.
        view.clickListener = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PhotoItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (photoUrl_String != other.photoUrl_String) {
            return false
        }
        if (thumbnailUrl_String != other.thumbnailUrl_String) {
            return false
        }
        // PhotoGroup equality compares title, background list and local flag.
        if (photoType_Photo != other.photoType_Photo) {
            return false
        }
        if (itemSelected_Boolean != other.itemSelected_Boolean) {
            return false
        }
        // Two models with different non-null listeners still compare equal.
        return (clickListener_OnClickListener == null) == (other.clickListener_OnClickListener == null)
    }

    override fun hashCode(): Int {
        // Each field is folded in with a multiply-by-31 step: null strings and groups add 0, and
        // the flag and listener presence add 0 or 1.
        val hashCode = super.hashCode() * 28629151
        val hashCode2 = (hashCode + (photoUrl_String?.hashCode() ?: 0)) * 31
        val hashCode3 = (hashCode2 + (thumbnailUrl_String?.hashCode() ?: 0)) * 31
        return ((hashCode3 + (photoType_Photo?.hashCode() ?: 0)) * 31 + (if (itemSelected_Boolean) 1 else 0)) * 31 + (if (clickListener_OnClickListener != null) 1 else 0)
    }

    // The setters BackgroundSelectionController builds the photo list with; bits 0..2 of
    // requiredFields record photoUrl, thumbnailUrl and photoType as given.
    override fun id(key: CharSequence?): PhotoItemViewModel {
        super.id(key)
        return this
    }

    fun photoUrl(photoUrl: String): PhotoItemViewModel {
        // Marks bit 0 before onMutation; bit 1 and bit 2 are marked the same way by thumbnailUrl
        // and photoType.
        requiredFields.set(0)
        onMutation()
        photoUrl_String = photoUrl
        return this
    }

    fun photoUrl(): String? {
        return photoUrl_String
    }

    fun thumbnailUrl(thumbnailUrl: String): PhotoItemViewModel {
        requiredFields.set(1)
        onMutation()
        thumbnailUrl_String = thumbnailUrl
        return this
    }

    fun photoType(photoType: PhotoGroup): PhotoItemViewModel {
        requiredFields.set(2)
        onMutation()
        photoType_Photo = photoType
        return this
    }

    fun photoType(): PhotoGroup? {
        return photoType_Photo
    }

    fun itemSelected(itemSelected: Boolean): PhotoItemViewModel {
        // Not tracked in requiredFields, so addTo does not require it.
        onMutation()
        itemSelected_Boolean = itemSelected
        return this
    }

    fun clickListener(clickListener: OnModelClickListener<PhotoItemViewModel, PhotoItemView>?): PhotoItemViewModel {
        onMutation()
        // A null argument stores null. Otherwise, WrappedEpoxyModelClickListener turns a plain
        // view click into a call carrying this model, the view and its adapter position.
        clickListener_OnClickListener = if (clickListener == null) null else WrappedEpoxyModelClickListener(clickListener)
        return this
    }
}
