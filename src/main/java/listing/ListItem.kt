package listing

/** An entry of a lazy list: its [id] is the key, [value] what it shows. */
interface ListItem {
    val id: Any
    val value: Any?
}
