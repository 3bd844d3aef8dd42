/*
 * An observable delegate value that asks its BlurEpoxyController to rebuild models after every
 * assignment. With kind 1 it starts as an empty map, with any other kind as an empty list, and the
 * three-argument constructor starts it as null.
 */
package ixvelio.app.remove.screen.blurbg

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ModelBuildingProperty : ObservableProperty<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val controller: BlurEpoxyController

    constructor(controller: BlurEpoxyController, kind: Int) : super(
        when (kind) {
            1 -> emptyMap<Any?, Any?>()
            else -> emptyList<Any?>()
        }
    ) {
        this.kind = kind
        this.controller = controller
    }

    // Khởi tạo với giá trị null; tham số Boolean chỉ để phân biệt constructor
    constructor(controller: BlurEpoxyController, kind: Int, nullInitial: Boolean) : super(null) {
        this.kind = kind
        this.controller = controller
    }

    public override fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ) {
        // ObservableProperty runs afterChange on every set, with no equality check, so assigning
        // an equal value still triggers a rebuild.
        controller.requestModelBuild()
    }
}
