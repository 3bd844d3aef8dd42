package editor

import androidx.lifecycle.lifecycleScope
import badge.BadgeInfo
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

fun RemoveBackgroundMainEditorFragment.observeBadgeCount(value: BadgeInfo?) {
    // A count of zero is shown as no badge
    val badge = value?.count?.takeIf { it != 0 }
    // A null value hides the block view. Otherwise the badge updates once the view reaches
    // STARTED.
    if (value != null) viewLifecycleOwner.lifecycleScope.launchWhenStarted { updateBadgeCount(badge) }
    else viewLifecycleOwner.lifecycleScope.launchWhenStarted { hideBlockView() }
}

/** The badge's count is shown on the bottom bar. */
private suspend fun RemoveBackgroundMainEditorFragment.updateBadgeCount(count: Int?) = updateBottomBarCount(count)
