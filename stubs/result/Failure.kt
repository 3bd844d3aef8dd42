package result

/**
 * Stands in for the Kotlin runtime's boxed failure of a Result (internal to the standard library,
 * merged into the project by R8): it holds the exception.
 */
class Failure(@JvmField val exception: Throwable) : java.io.Serializable
