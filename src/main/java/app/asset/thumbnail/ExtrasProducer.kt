package app.asset.thumbnail

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

/**
 * Supplies the creation extras of a view model resolved for an activity: the activity's defaults.
 */
class ExtrasProducer(@JvmField val activity: ComponentActivity) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = activity.defaultViewModelCreationExtras
}
