/*
 * Implements every menu, bar and canvas callback of the collage screen in one object and forwards
 * each event to the activity's view model or to the activity and its canvas view. Slider changes
 * reach the view model twice: while the slider moves with false, and on release with true. The
 * kind only matters for the bottom bar, where it chooses which sub menu to hide.
 */
package collage

import android.view.View
import bordermenu.BorderMenuCallbacks
import collagemenu.SubMenuCallbacks
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuListener
import ixvelio.app.remove.screen.editor.customview.PreviewTopBarListener
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.background.BackgroundMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.Engine
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioItem
import lutfilter.ItemSelectionListener
import minebex.ui.BackgroundImage

/**
 * The collage screen's handler of its menus, canvas and bars; [kind] tells the places it is set
 * on apart, and every call goes to [activity] and its view model.
 */
class PhotoCollageCallbacks(
    val activity: MineBexActivity,
    val kind: Int,
) : CollageCallbacks,
    Engine,
    BorderMenuCallbacks,
    BackgroundMenuView.Callbacks,
    AdjustMenuListener,
    ItemSelectionListener,
    SubMenuCallbacks,
    EditorBottomBar.Callbacks,
    PreviewTopBarListener {

    /**
     * The view model is read through the activity on each use, so calls go to whatever view model
     * the activity holds at that moment.
     */
    private val viewModel get() = activity.viewModel

    override fun onTemplateSelected(template: Template) = viewModel.setTemplate(template)

    override fun onRatioSelected(ratioItem: MineBexRatioItem) = viewModel.setRatio(ratioItem)

    override fun onTryAgain() = viewModel.refresh()

    /**
     * False marks a value that is still changing while the slider moves; the Finished variants
     * below pass true with the final value.
     */
    override fun onBorderSizeChanged(borderSize: Float) = viewModel.setBorderSize(borderSize, false)

    override fun onCornerRadiusChanged(cornerRadius: Float) = viewModel.setCornerRadius(cornerRadius, false)

    override fun onBorderSizeChangeFinished(borderSize: Float) = viewModel.setBorderSize(borderSize, true)

    override fun onCornerRadiusChangeFinished(cornerRadius: Float) = viewModel.setCornerRadius(cornerRadius, true)

    override fun onBackgroundImageSelected(image: BackgroundImage) = viewModel.selectBackgroundImage(image)

    /**
     * A tap on an adjust item does nothing here; only applyAdjustment changes the view model.
     */
    override fun onAdjustItemClick(adjustItem: AdjustItem) = Unit

    override fun applyAdjustment(item: AdjustItem) = viewModel.applyAdjustment(item)

    override fun onItemSelected(item: LUTItem) = viewModel.selectFilter(item)

    /**
     * Clearing the filter selects null, so no filter is applied.
     */
    override fun onCleared() = viewModel.selectFilter(null)

    override fun onCancel() = activity.binding.canvasView.resetSelection()

    /**
     * Apply commits the view model's pending changes and then clears the canvas selection, while
     * cancel only clears the selection.
     */
    override fun onApply() {
        viewModel.applyChanges()
        activity.binding.canvasView.resetSelection()
    }

    /**
     * The border, corner, shadow and margin buttons all open the same BORDER tab of the main menu.
     */
    override fun onBorderClick() = activity.showMainMenu(CollageMenu.BORDER)

    override fun onCornerClick() = activity.showMainMenu(CollageMenu.BORDER)

    override fun onSwapClick() = viewModel.startSwap()

    override fun onShadowClick() = activity.showMainMenu(CollageMenu.BORDER)

    override fun onMarginClick() = activity.showMainMenu(CollageMenu.BORDER)

    /** The adjust (kind 1) or filter sub menu whose bottom bar this is. */
    private val subMenuOfBar: View
        get() = if (kind == 1) activity.binding.adjustSubMenu else activity.binding.filterSubMenu

    /**
     * Any kind other than 1 hides the filter sub menu. Cancel only hides it, while apply first
     * commits the view model's changes.
     */
    override fun onBottomBarCancel() {
        subMenuOfBar.visibility = View.GONE
    }

    override fun onBottomBarApply() {
        viewModel.applyChanges()
        subMenuOfBar.visibility = View.GONE
    }

    /**
     * Back goes through the dispatcher, so the activity's registered back callbacks run.
     */
    override fun onBackClick() = activity.onBackPressedDispatcher.onBackPressed()

    override fun onUndo() = viewModel.undo()

    override fun onRedo() = viewModel.redo()

    override fun onSave() = activity.saveCollage()
}
