package target

/** The destination the picker's items are laid out for; the grid passes it to each cell. */
interface PickerTarget
