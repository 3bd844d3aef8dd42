/*
 * A filter menu: category tabs over a horizontal Epoxy list of LUT filters, plus an all item.
 * setFilterTabs loads the list once, builds one tab per distinct category, hands tab selection to
 * CategoryTabListener and makes list scrolling move the selected tab to the category in view.
 * setSelectedFilter marks the filter in the controller and the all item and scrolls its row into
 * view. scrollSyncEnabled and tabSyncEnabled are switched off around these programmatic scrolls
 * and tab changes.
 */
package ixvelio.app.remove.screen.editor.filter.lut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.tabs.TabLayout
import handlers.FilterClickCallback
import listeners.AllFilterClickListener
import listeners.CancelRunnable
import lutfilter.ItemSelectionListener
import menubinding.LutFilterMenuBinding
import scrollers.SmoothScroller
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.LUTItem
import tablisteners.CategoryTabListener
import viewtools.ViewUtils

class LutFilterMenuView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    internal val binding: LutFilterMenuBinding
    private val epoxyController: LutFilterMenuEpoxyController
    var callbacks: ItemSelectionListener? = null
    internal var items: List<LUTItem>
    private var categories: List<String>
    /**
     * While false, list scrolling leaves the tabs alone; setSelectedFilter clears it around its
     * scroll.
     */
    internal var scrollSyncEnabled: Boolean
    /**
     * Cleared by the scroll listener below for the span of its own tab change.
     */
    internal var tabSyncEnabled: Boolean

    init {
        LayoutInflater.from(context).inflate(R.layout.lut_filter_menu, this)
        // Binds the inflated views and fails on the first missing one.
        binding = run {
            var missingId = R.id.tabs
            val tabs = ViewBindings.findChildViewById<View>(this, R.id.tabs) as TabLayout?
            if (tabs != null) {
                missingId = R.id.all_item
                val allItem = ViewBindings.findChildViewById<View>(this, R.id.all_item) as LinearLayout?
                if (allItem != null) {
                    missingId = R.id.all_bg
                    val allBg = ViewBindings.findChildViewById<View>(this, R.id.all_bg) as View?
                    if (allBg != null) {
                        missingId = R.id.recycler
                        val filterTabsRecycler = ViewBindings.findChildViewById<View>(this, R.id.recycler) as EpoxyRecyclerView?
                        if (filterTabsRecycler != null) {
                            return@run LutFilterMenuBinding(this, tabs, allItem, allBg, filterTabsRecycler)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        epoxyController = LutFilterMenuEpoxyController()
        // Horizontal and not reversed, so adapter positions run left to right.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        items = emptyList()
        categories = emptyList()
        scrollSyncEnabled = true
        tabSyncEnabled = true
        binding.allItem.setOnClickListener(AllFilterClickListener(this, 5))
        epoxyController.callback = FilterClickCallback(this, 2)
        binding.recycler.setLayoutManager(linearLayoutManager)
        binding.recycler.setController(epoxyController)
    }

    private fun setSelectedCategory(category: String) {
        val index = categories.indexOf(category)
        val tab = binding.tabs.getTabAt(index)
        binding.tabs.selectTab(tab, true)
        binding.tabs.setScrollPosition(index, 0.0f, true, true)
    }

    fun setFilterTabs(filterTabs: List<LUTItem>) {
        // Loads once: an empty list, or any call after items is filled, returns at once and keeps
        // the existing tabs.
        if (filterTabs.isEmpty() || items.isNotEmpty()) return
        val b = binding
        b.tabs.removeCallbacks(CancelRunnable(1))
        b.recycler.clearOnScrollListeners()
        items = filterTabs
        // distinct keeps first-seen order, e.g. categories A, A, B, A give tabs A and B.
        categories = filterTabs.map { it.category }.distinct()
        b.tabs.removeAllTabs()
        for (category in categories) {
            val newTab = b.tabs.newTab()
            newTab.setText(category)
            b.tabs.addTab(newTab)
        }
        // The first tab is selected before CategoryTabListener is added, so this initial choice
        // does not reach it.
        val tab = b.tabs.getTabAt(0)
        b.tabs.selectTab(tab, true)
        epoxyController.items = filterTabs
        b.tabs.addOnTabSelectedListener(CategoryTabListener(this, 1))
        b.recycler.setOnScrollChangeListener { _, _, _, _, _ ->
            // Keeps the selected tab on the category of the middle visible item.
            if (scrollSyncEnabled) {
                val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
                val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                // e.g. first 4 and last 9 visible give middle (4 + 9) / 2 = 6; that adapter
                // position is also the index in items because the controller builds exactly one
                // model per entry, dividers included.
                val middleIndex = (layoutManager.findLastVisibleItemPosition() + firstVisibleIndex) / 2
                val currentItem = items[middleIndex]
                tabSyncEnabled = false
                setSelectedCategory(currentItem.category)
                tabSyncEnabled = true
            }
        }
    }

    fun setSelectedFilter(filter: LUTItem?) {
        epoxyController.selectedItem = filter
        binding.allItem.isSelected = filter == null
        // A null or unlisted filter gives -1 and returns here, after the controller and the all
        // item are updated, without scrolling.
        val position = items.indexOf(filter).takeIf { it >= 0 }
        position ?: return
        scrollSyncEnabled = false
        val b = binding
        // A row already on screen is not scrolled to.
        if (!ViewUtils.isPositionVisible(b.recycler, position)) {
            val smoothScroller = SmoothScroller(b.recycler.getContext(), 0)
            smoothScroller.setTargetPosition(position)
            b.recycler.layoutManager?.startSmoothScroll(smoothScroller)
        }
        scrollSyncEnabled = true
    }

    constructor(context: Context) : this(context, null)
}
