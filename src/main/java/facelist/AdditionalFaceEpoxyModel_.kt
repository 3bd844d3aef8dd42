/*
 * Hand-written Epoxy model for a face row. Each setter calls onMutation before changing its field,
 * so Epoxy can notice a model altered after it was added. The bind hooks then check that nothing
 * changed. equals and hashCode cover the shown data but not the listener, so diffing sees a change
 * only when the row's data differs.
 */
package facelist

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/**
 * Model of [AdditionalFaceEpoxyModel], written by hand in the place of Epoxy's generated one.
 */
class AdditionalFaceEpoxyModel_ : AdditionalFaceEpoxyModel(), GeneratedModel<AdditionalFaceHolder> {

    override fun createNewHolder(parent: ViewParent): AdditionalFaceHolder = AdditionalFaceHolder()

    override fun getDefaultLayout(): Int = R.layout.item_additional_face

    /**
     * Compares the model with the state recorded when it was added; a field changed in between is
     * reported with this message.
     */
    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, objectToBind: AdditionalFaceHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: AdditionalFaceHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state at add time, which the pre- and post-bind checks compare
        // against.
        addWithDebugValidation(controller)
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): AdditionalFaceEpoxyModel_ =
        apply { super.id(key, *otherKeys) }

    fun faceIndex(faceIndex: Int) = apply { onMutation(); this.faceIndex = faceIndex }

    fun faceImage(faceImage: String?) = apply { onMutation(); this.faceImage = faceImage }

    fun image(image: String?) = apply { onMutation(); this.image = image }

    fun title(title: String) = apply { onMutation(); this.title = title }

    fun isSelected(isSelected: Boolean) = apply { onMutation(); this.isSelected = isSelected }

    fun showLine(showLine: Boolean) = apply { onMutation(); this.showLine = showLine }

    /**
     * A null listener clears the row's click handler; any other is wrapped into a
     * View.OnClickListener, which bind sets on the row.
     */
    fun listener(listener: OnModelClickListener<AdditionalFaceEpoxyModel_, AdditionalFaceHolder>?) = apply {
        onMutation()
        this.listener = if (listener == null) null else WrappedEpoxyModelClickListener(listener)
    }

    // The listener is left out of equals and hashCode (DoNotHash).
    override fun equals(other: Any?): Boolean =
        other is AdditionalFaceEpoxyModel_ && super.equals(other) && faceIndex == other.faceIndex &&
            faceImage == other.faceImage && image == other.image && title == other.title &&
            isSelected == other.isSelected && showLine == other.showLine

    /**
     * Mirrors equals and leaves the listener out; the multiply-by-31 chain mixes in each field in
     * turn, with a null string counting as 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + faceIndex
        result = 31 * result + (faceImage?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + isSelected.hashCode()
        return 31 * result + showLine.hashCode()
    }
}
