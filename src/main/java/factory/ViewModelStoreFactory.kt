package factory

import kotlin.jvm.internal.Lambda

/**
 * Owner producer of a lazily resolved view model: hands back the fragment or activity it was made
 * with as the ViewModelStoreOwner. The caller's lambda reads target directly when it knows the type.
 */
class ViewModelStoreFactory(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = target
}
