/*
 * Holds a titled list of BackgroundPhoto entries and a local-photo flag as one kind of
 * EditBackgroundArguments, with value equality over all three fields.
 */
package ixvelio.app.remove.screen.removebg.editbackground

class PhotoGroup(val title: String, val backgrounds: List<BackgroundPhoto>, val isLocalPhoto: Boolean) : EditBackgroundArguments() {

    /**
     * Returns the title, not a file path.
     */
    override fun getEditFilePath(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PhotoGroup) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (backgrounds != other.backgrounds) {
            return false
        }
        return isLocalPhoto == other.isLocalPhoto
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 chain; isLocalPhoto then adds Boolean's hash of 1231 for
        // true or 1237 for false.
        val hash = (title.hashCode() * 31 + backgrounds.hashCode()) * 31
        return isLocalPhoto.hashCode() + hash
    }

    override fun toString(): String {
        return "Photo(name=" + title + ", backgrounds=" + backgrounds + ", isLocalPhoto=" + isLocalPhoto + ")"
    }
}
