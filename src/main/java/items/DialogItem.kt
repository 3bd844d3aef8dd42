package items

/** An item that a dialog's button hands to its callback. */
interface DialogItem
