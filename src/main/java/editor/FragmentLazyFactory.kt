package editor

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Gives the owner whose store holds the remove-background editor's shared view models. Kind 0 yields the hosting activity (requireActivity throws while the fragment is
 * detached); any other kind yields the fragment itself.
 */
class FragmentLazyFactory(val fragment: RemoveBackgroundMainEditorFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment
    }
}
