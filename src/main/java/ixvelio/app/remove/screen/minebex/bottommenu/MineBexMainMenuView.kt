/*
 * Builds the collage's main bottom menu. It inflates a layout holding a tab bar and five menu
 * views into this vertical LinearLayout, and exposes the menus through getters that read the
 * binding. Tabs come from CollageMenu.entries, and a selected tab is passed to a
 * MultiModeDispatcher. selectTab maps a CollageMenu back to its tab by ordinal.
 */
package ixvelio.app.remove.screen.minebex.bottommenu

import collage.CollageMenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import menubinding.PhotoCollageMainMenuBinding

import app.remove.util.MultiModeDispatcher

import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.background.BackgroundMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.border.BorderMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.LayoutMenuView

class MineBexMainMenuView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's views straight into this view.
     */
    private val binding: PhotoCollageMainMenuBinding =
        PhotoCollageMainMenuBinding.inflate(
            LayoutInflater.from(context),
            this,
        )

    val layoutMenu: LayoutMenuView
        get() = binding.layoutMenu

    val borderMenu: BorderMenuView
        get() = binding.borderMenu

    val backgroundMenu: BackgroundMenuView
        get() = binding.backgroundMenu

    val adjustMenu: AdjustMenuView
        get() = binding.adjustMenu

    val filterMenu: LutFilterMenuView
        get() = binding.filterMenu

    init {
        orientation = VERTICAL

        val tabs = CollageMenu.entries
        // Labels follow CollageMenu.entries order. A tab's position is its enum index, so
        // reordering the enum reorders the tabs.
        binding.tabLayout.setTabs(tabs.map { this.context.getString(it.labelRes) })
        binding.tabLayout.setOnTabSelectedCallback(MultiModeDispatcher(15, tabs, this))
    }

    /** Picks the tab of [menu], which shows its menu. */
    fun selectTab(menu: CollageMenu) {
        // getTabAt returns null for an out-of-range index, and then nothing is selected.
        binding.tabLayout.getTabAt(menu.ordinal)?.select()
    }
}
