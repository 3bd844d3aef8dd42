/*
 * Applies a result to the edit-background view model, and kind decides what the result is. With
 * kind 0 it is an EditorSelection stored in the UI state. Any other kind treats it as a hex colour
 * without a leading '#', adds it to the first ColorGroup and selects it. Each branch that changes
 * the state then calls onEditChanged, and a result of the wrong type makes the cast throw.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import editor.EditorSelection
import kotlin.Function1
import kotlinx.coroutines.flow.update

class EditBackgroundCallback2(
    private val fragment: EditBackgroundFragment,
    private val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                val selection = result as EditorSelection
                val viewModel = fragment.viewModel
                viewModel.uiState.update { state -> state.copy(selection = selection) }
                viewModel.onEditChanged()
            }

            else -> {
                val newColorStr = result as String
                val viewModel = fragment.viewModel
                // Example: "FF0000" becomes "#FF0000".
                val colorWithHash = "#$newColorStr"
                val uiState = viewModel.uiState
                val groups = uiState.value.groups
                // With no groups loaded, or no ColorGroup among them, the colour is dropped and
                // onEditChanged is not called.
                if (groups != null) {
                    // Add the custom color to the first color group and select it
                    val colorGroup = groups.filterIsInstance<ColorGroup>().firstOrNull()
                    if (colorGroup != null) {
                        val index = groups.indexOf(colorGroup)
                        val colors = colorGroup.colors.toMutableList()
                        colors.add(colorWithHash)
                        // distinct keeps first occurrences in order, so ["#FFFFFF", "#FF0000"]
                        // plus "#FF0000" stays two entries and the selection still points at the
                        // existing one.
                        val updatedGroup = ColorGroup(colorGroup.title, colors.distinct())
                        val updatedGroups = groups.toMutableList()
                        // Replaces the group in place, so its position in the list is unchanged.
                        updatedGroups[index] = updatedGroup
                        uiState.update { state ->
                            state.copy(
                                groups = updatedGroups,
                                selectedItem = Pair(updatedGroup, colorWithHash)
                            )
                        }
                        viewModel.onEditChanged()
                    }
                }
            }
        }
        return Unit
    }
}
