package model

/**
 * An option of a menu; [value] is what a pick hands on.
 */
interface MenuOption {
    val value: String
}
