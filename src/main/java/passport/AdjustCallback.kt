package passport

import ixvelio.app.remove.passportmaker.screen.editor.preview.PassportMakerEditorPreviewActivity
import ixvelio.app.remove.passportmaker.screen.editor.preview.adjust.FilterItem

/**
 * The passport preview's adjust menu selection (DispatchingAction kind 28 builds the menu with
 * kind 5): the selected item's value is applied as the photo's opacity, as the slider does.
 */
class AdjustCallback(
    val activity: PassportMakerEditorPreviewActivity,
    val kind: Int,
) : (FilterItem?) -> Unit {
    override fun invoke(item: FilterItem?) {
        if (item != null) {
            activity.viewModel.setOpacity(item.value.toInt())
        }
    }
}
