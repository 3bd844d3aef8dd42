/*
 * A Kotlin property delegate that asks an Epoxy controller to rebuild its models whenever the
 * delegated property is assigned. Only the three public constructors can create it, and each sets
 * the start value: an empty list for the stock collection and photo controllers, and null for the
 * template controller.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.screen.home.list.TemplateController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * The casts of emptyList() and null to T are unchecked because T is erased, so nothing checks them
 * against the declared property type.
 */
@Suppress("UNCHECKED_CAST")
class ItemsChangeObserver<T : Any?> private constructor(
    val controller: EpoxyController,
    list: T
) : ObservableProperty<T>(list) {
    constructor(controller: StockCollectionController) : this(controller, emptyList<StockCollectionItem>() as T)
    constructor(controller: StockPhotoController) : this(controller, emptyList<StockPhotoItem>() as T)
    constructor(controller: TemplateController) : this(controller, null as T)

    /**
     * ObservableProperty runs this after every assignment, even when the new value equals the old
     * one, so assigning the same list again still requests a model build.
     */
    override fun afterChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ) {
        if (controller is StockCollectionController) {
            controller.requestModelBuild()
        }
        else if (controller is StockPhotoController) {
            controller.requestModelBuild()
        }
        else if (controller is TemplateController) {
            controller.requestModelBuild()
        }
    }
}
