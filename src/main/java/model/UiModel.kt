package model

/** An item of a lazy list; its [id] is the item's key. */
interface UiModel {
    val id: Any
}
