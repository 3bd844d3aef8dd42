/*
 * Singleton no-argument function whose every call returns null.
 */
package restyle.ui

object EmptyAction : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
