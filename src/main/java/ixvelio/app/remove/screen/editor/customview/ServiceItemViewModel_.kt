/*
 * Holds one service cell's data for Epoxy. Chained setters store the service, the limit flag, the
 * selection flag and the click listener. buildView creates a ServiceItemView in code, and bind
 * copies the four values onto it before calling its bindService.
 */
package ixvelio.app.remove.screen.editor.customview

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import services.ServiceItem

/**
 * Model of [ServiceItemView], written by hand in the place of Epoxy's generated one.
 */
class ServiceItemViewModel_ : EpoxyModel<ServiceItemView>() {

    private var service: ServiceItem? = null
    private var reachLimit = false
    private var itemSelected = false
    private var onItemClick: View.OnClickListener? = null

    /**
     * Overridden only to return this class, so the setters chained after id stay typed.
     */
    override fun id(key: CharSequence?): ServiceItemViewModel_ = apply { super.id(key) }

    fun service(service: ServiceItem) = apply { this.service = service }

    fun reachLimit(reachLimit: Boolean) = apply { this.reachLimit = reachLimit }

    fun itemSelected(itemSelected: Boolean) = apply { this.itemSelected = itemSelected }

    fun onItemClick(onItemClick: View.OnClickListener?) = apply { this.onItemClick = onItemClick }

    override fun buildView(parent: ViewGroup): View = ServiceItemView(parent.context)

    override fun getViewType() = 0

    override fun getDefaultLayout() = 0

    override fun bind(view: ServiceItemView) {
        // service(...) must be called before the model is bound, or this throws.
        view.service = service!!
        view.reachLimit = reachLimit
        view.itemSelected = itemSelected
        view.onItemClick = onItemClick
        view.bindService()
    }

    // A changed service, limit or selection rebinds the cell; a listener counts only by being set.
    override fun equals(other: Any?): Boolean =
        other is ServiceItemViewModel_ && super.equals(other) && service == other.service &&
            reachLimit == other.reachLimit && itemSelected == other.itemSelected &&
            (onItemClick == null) == (other.onItemClick == null)

    /**
     * Mirrors equals: the listener adds only 0 or 1, so two models with different listeners can
     * still hash and compare equal.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + reachLimit.hashCode()
        result = 31 * result + itemSelected.hashCode()
        return 31 * result + if (onItemClick == null) 0 else 1
    }
}
