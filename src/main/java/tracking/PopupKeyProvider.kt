package tracking

/** A popup's analytics: the prefix its event names start with. */
interface PopupKeyProvider {
    val eventPrefix: String
}
