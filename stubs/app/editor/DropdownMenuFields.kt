package app.editor

/*
 * Stands in for the package-private members of material's DropdownMenuEndIconDelegate that its own
 * end-icon touch code (CompareTouchListener mode 8) reads: they are reached on the real delegate by
 * reflection.
 */

private val delegateClass: Class<*> =
    Class.forName("com.google.android.material.textfield.DropdownMenuEndIconDelegate")

private fun field(name: String) = delegateClass.getDeclaredField(name).apply { isAccessible = true }

var Any.dropdownPopupDirty: Boolean
    get() = field("dropdownPopupDirty").getBoolean(this)
    set(value) = field("dropdownPopupDirty").setBoolean(this, value)

var Any.dropdownPopupActivatedAt: Long
    get() = field("dropdownPopupActivatedAt").getLong(this)
    set(value) = field("dropdownPopupActivatedAt").setLong(this, value)

fun Any.showHideDropdown() {
    delegateClass.getDeclaredMethod("showHideDropdown").apply { isAccessible = true }.invoke(this)
}
