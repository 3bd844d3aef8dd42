/*
 * Routes a click to one of twenty-five branches chosen by kind, casting target and arg to the
 * types that branch expects; a type mismatch throws ClassCastException at click time. Kinds 0 to 3
 * act directly on popups, the subscription screen, the background editor and the erase screen, and
 * kind 4 forwards to N8_2.a. Kinds 5 and up pass a controller, the clicked item and the view to a
 * static method on that controller's class, so one listener class serves many list item models.
 * Any kind above 23 falls through to the ResizeController branch.
 */
package app.ui.clicks

import android.view.View
import blur.EditorAdjustment
import app.erase.RemoveObjectCallbacks
import com.inmobi.media.N8_2
import com.inmobi.media.n8_2
import billing.ProductDetailsHolder
import services.ServiceItem
import selection.ImageSelectedState
import ixvelio.app.remove.data.AIHairStyle
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.passportmaker.screen.editor.preview.adjust.AdjustMenuEpoxyController
import ixvelio.app.remove.passportmaker.screen.editor.preview.adjust.AdjustOption
import ixvelio.app.remove.screen.aiart.AiArtStyleEpoxyController
import ixvelio.app.remove.screen.aihair.AiHairStyleEpoxyController
import ixvelio.app.remove.screen.blurbg.BlurEpoxyController
import ixvelio.app.remove.screen.crop.CropMenuEpoxyController
import ixvelio.app.remove.screen.crop.CropMenuItem
import ixvelio.app.remove.screen.editor.addtext.FontEpoxyController
import ixvelio.app.remove.screen.editor.addtext.FontItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustmentItem
import ixvelio.app.remove.screen.editor.assistant.view.SuggestionToolEpoxyController
import ixvelio.app.remove.screen.editor.customview.ServicesEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.background.ImageBgEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexLayoutEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioItem
import ixvelio.app.remove.screen.removebg.crop.CropRatio
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.selective.SegmentEpoxyController
import ixvelio.app.remove.screen.selective.SelectiveAdjustEpoxyController
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationController
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextAllStyleController
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextController
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.FilterItem
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeController
import subscription.SubscriptionFragment
import tools.Segment
import tools.SuggestionTool

// Click listener shared by several screens; [kind] selects which handler runs.
class DispatchingClickListener(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val popup = target as ActionPopup
                val delegate = arg as View.OnClickListener
                delegate.onClick(view)
                // The wrapped listener runs first, and onActionClicked(1) follows only if that
                // listener returns without throwing.
                popup.onActionClicked(1)
            }
            1 -> {
                // Because the cast is nullable, a null target makes the click do nothing, while a
                // non-null target of another type still throws.
                val promo = target as ProductDetailsHolder?
                if (promo != null) {
                    val host = arg as SubscriptionFragment
                    val viewModel = host.getSubscriptionViewModel()
                    val activity = host.requireActivity()
                    // requireActivity throws if the fragment is detached, so this purchase only
                    // starts while the subscription screen is attached.
                    viewModel.purchase(activity, promo, true)
                }
            }
            2 -> {
                val fragment = target as RemoveBackgroundMainEditorFragment
                // Only the effect field of the selected state reaches the fragment's handleEffect.
                val effect = (arg as ImageSelectedState).effect
                fragment.handleEffect(effect)
            }
            3 -> {
                val state = target as RemoveObjectCallbacks
                // The callbacks run with the clicked view before the tool menu shows Super Erase
                // as checked and the sliding panel, if one exists, collapses.
                state.invoke(view)
                val activity = arg as RemoveObjectActivity
                activity.requireBinding().toolMenu.setSuperEraseChecked(true)
                activity.slidingPanel?.setExpanded(false)
            }
            4 -> {
                val context = target as N8_2
                // Passes the target, arg cast to n8_2, and the view to N8_2.a unchanged.
                N8_2.a(context, arg as n8_2, view)
            }
            5 -> {
                // This is the passportmaker preview AdjustMenuEpoxyController; kinds 11 and 23 use
                // two other classes with the same simple name, so the fully qualified names in
                // those branches matter.
                val controller = target as AdjustMenuEpoxyController
                val item = arg as AdjustOption
                AdjustMenuEpoxyController.onAdjustClick(controller, item, view)
            }
            6 -> {
                val controller = target as AiArtStyleEpoxyController
                // Kinds 6 to 14, 17 to 19, 21, 22 and the final branch all call a static
                // upgradeButton(controller, item, view); only the controller and item types
                // differ.
                val item = arg as AnimeEffect
                AiArtStyleEpoxyController.upgradeButton(controller, item, view)
            }
            7 -> {
                val controller = target as AiHairStyleEpoxyController
                val item = arg as AIHairStyle
                AiHairStyleEpoxyController.upgradeButton(controller, item, view)
            }
            8 -> {
                val controller = target as BlurEpoxyController
                val item = arg as EditorAdjustment
                BlurEpoxyController.upgradeButton(controller, item, view)
            }
            9 -> {
                val controller = target as CropMenuEpoxyController
                val item = arg as CropMenuItem
                CropMenuEpoxyController.upgradeButton(controller, item, view)
            }
            10 -> {
                val controller = target as FontEpoxyController
                val item = arg as FontItem
                FontEpoxyController.upgradeButton(controller, item, view)
            }
            11 -> {
                // This is the editor.adjustment AdjustMenuEpoxyController; it takes an
                // AdjustmentItem, the same item type that kind 19 hands to
                // SelectiveAdjustEpoxyController.
                val controller = target as ixvelio.app.remove.screen.editor.adjustment.AdjustMenuEpoxyController
                val item = arg as AdjustmentItem
                ixvelio.app.remove.screen.editor.adjustment.AdjustMenuEpoxyController.upgradeButton(controller, item, view)
            }
            12 -> {
                val controller = target as SuggestionToolEpoxyController
                val item = arg as SuggestionTool
                SuggestionToolEpoxyController.upgradeButton(controller, item, view)
            }
            13 -> {
                val controller = target as ServicesEpoxyController
                val item = arg as ServiceItem
                ServicesEpoxyController.upgradeButton(controller, item, view)
            }
            14 -> {
                val controller = target as ImageBgEpoxyController
                val item = arg as ImageGraphicShape
                ImageBgEpoxyController.upgradeButton(controller, item, view)
            }
            15 -> {
                val controller = target as MineBexLayoutEpoxyController
                // Kinds 15, 20 and the final branch all take a Template as arg but send it to
                // different controllers, so the kind decides the handler, not the item type.
                val item = arg as Template
                MineBexLayoutEpoxyController.onLayoutClick(controller, item, view)
            }
            16 -> {
                val controller = target as MineBexRatioEpoxyController
                val item = arg as MineBexRatioItem
                // Ratio clicks here go to onRatioClick, while kind 17's CropRatio clicks go to
                // upgradeButton on RatioEpoxyController.
                MineBexRatioEpoxyController.onRatioClick(controller, item, view)
            }
            17 -> {
                val controller = target as RatioEpoxyController
                val item = arg as CropRatio
                RatioEpoxyController.upgradeButton(controller, item, view)
            }
            18 -> {
                val controller = target as SegmentEpoxyController
                val item = arg as Segment
                SegmentEpoxyController.upgradeButton(controller, item, view)
            }
            19 -> {
                val controller = target as SelectiveAdjustEpoxyController
                val item = arg as AdjustmentItem
                SelectiveAdjustEpoxyController.upgradeButton(controller, item, view)
            }
            20 -> {
                val controller = target as BackgroundGenerationController
                val item = arg as Template
                BackgroundGenerationController.onTemplateClick(controller, item, view)
            }
            21 -> {
                val controller = target as AddTextAllStyleController
                val item = arg as TextItem
                AddTextAllStyleController.upgradeButton(controller, item, view)
            }
            22 -> {
                val controller = target as AddTextController
                val item = arg as TextItem
                AddTextController.upgradeButton(controller, item, view)
            }
            23 -> {
                // This is the melvovan AdjustMenuEpoxyController, which takes a FilterItem; it is
                // the only branch that calls handleItemClick.
                val controller = target as ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustMenuEpoxyController
                val item = arg as FilterItem
                ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustMenuEpoxyController.handleItemClick(controller, item, view)
            }
            else -> {
                // Reached by kind 24 and by any other value not matched above, including negative
                // ones.
                val controller = target as ResizeController
                val item = arg as Template
                ResizeController.upgradeButton(controller, item, view)
            }
        }
    }
}
