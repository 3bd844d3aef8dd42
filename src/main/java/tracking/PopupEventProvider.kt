package tracking

/** A popup that logs events under its prefix. */
interface PopupEventProvider : PopupKeyProvider
