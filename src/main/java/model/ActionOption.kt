package model

/**
 * An option of a menu; [value] is what a pick hands on.
 */
interface ActionOption {
    val value: String
}
