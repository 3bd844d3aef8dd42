package codeless

/**
 * Stands in for the Facebook SDK's codeless path component as R8 merged it: the element of a view
 * path that a codeless event matches, read from the SDK's own component.
 */
class PathComponent(private val component: com.facebook.appevents.codeless.internal.PathComponent) {
    fun className(): String = component.className

    fun index(): Int = component.index

    fun viewId(): Int = component.id

    fun text(): String = component.text

    fun tag(): String = component.tag

    fun description(): String = component.description

    fun hint(): String = component.hint

    fun matchBitmask(): Int = component.matchBitmask
}
