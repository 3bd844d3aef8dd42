/*
 * Holds a titled list of color strings as one kind of EditBackgroundArguments, with value equality
 * over both fields.
 */
package ixvelio.app.remove.screen.removebg.editbackground

class ColorGroup(val title: String, val colors: List<String>) : EditBackgroundArguments() {

    override fun getEditFilePath(): String {
        // Returns the title, not a file path.
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ColorGroup) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (colors != other.colors) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields so equal groups hash equally. For example, title "A" (hash 65) with
        // an empty list (hash 1) gives 1 + 65 * 31 = 2016.
        return colors.hashCode() + title.hashCode() * 31
    }

    override fun toString(): String {
        return "Color(name=" + title + ", colors=" + colors + ")"
    }
}
