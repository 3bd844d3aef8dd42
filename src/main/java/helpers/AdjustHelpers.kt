package helpers

import ixvelio.app.remove.screen.editor.adjustment.AdjustItem

/** Whether any of [items] is moved off its neutral value 0. */
fun hasChanges(items: List<AdjustItem>): Boolean = items.any { it.value != 0f }
