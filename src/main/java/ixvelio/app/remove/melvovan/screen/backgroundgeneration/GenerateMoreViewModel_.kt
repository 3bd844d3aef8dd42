package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel

/**
 * Model of [GenerateMoreView], written by hand in the place of Epoxy's generated one: how many
 * more backgrounds can be generated; a tap goes to the click listener.
 */
class GenerateMoreViewModel_ : EpoxyModel<GenerateMoreView>() {

    private var numMore = 0
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): GenerateMoreViewModel_ = apply { super.id(key) }

    fun numMore(numMore: Int) = apply { this.numMore = numMore }

    fun clickListener(clickListener: View.OnClickListener?) = apply { this.clickListener = clickListener }

    override fun buildView(parent: ViewGroup): View = GenerateMoreView(parent.context)

    override fun getDefaultLayout() = 0

    override fun bind(view: GenerateMoreView) {
        view.numMore = numMore
        (view.binding.primary as TextView).text = numMore.toString()
        view.clickListener = clickListener
        view.setOnClickListener(clickListener)
    }

    override fun equals(other: Any?): Boolean =
        other is GenerateMoreViewModel_ && super.equals(other) && numMore == other.numMore &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + numMore) + if (clickListener == null) 0 else 1
}
