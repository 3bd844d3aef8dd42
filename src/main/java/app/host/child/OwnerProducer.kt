package app.host.child

import kotlin.jvm.internal.Lambda

/** Owner producer of ChildFragment's view models: hands back the fragment itself as their store owner. */
class OwnerProducer(@JvmField val target: ChildFragment) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = target
}
