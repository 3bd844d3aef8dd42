/*
 * Screen that lists templates grouped by category, with a category list that both follows and
 * steers the template list. onCreate seeds the view model with categories from the arguments and
 * loads the first page. showTemplates fills both controllers and, only once, launches
 * ScrollToCategoryCoroutine for the initial category. The awaitingScroll flag is shared with that
 * coroutine: scrollToCategory clears it during programmatic scrolls, and a user drag or the
 * coroutine sets it again. Picking a template returns it as the activity result and finishes the
 * activity.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import base.BaseTemplateFragment
import databinding.FragmentTemplateListBinding
import extensions.fragmentArgument
import extensions.setOnSingleClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifecycleext.repeatOnStarted
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import tracking.ScreenTracker
import tracking.events
import ui.initInsetsOfPaddingView
import util.dpToPx
import kotlin.math.abs

open class TemplateListFragment :
    BaseTemplateFragment() {

    lateinit var binding: FragmentTemplateListBinding
    /**
     * When true, scrolling the template list updates the selected category. When false, the
     * template list scrolls without changing the selection.
     */
    var awaitingScroll: Boolean = false
    private var job: Job? = null
    /**
     * Ensures that the initial category scroll is launched at most once across repeated
     * showTemplates calls.
     */
    private var initialCategorySelected: Boolean = false

    final override val viewModel: TemplateListViewModel by viewModel()

    private val screenTracker = ScreenTracker

    /**
     * Category requested through the arguments. It is cleared once used so that it is not applied
     * again.
     */
    private var selectedCategoryId: String? by fragmentArgument("selectedCategory")
    private var categories: List<MelvoVanHomeTemplateCategory>? by fragmentArgument("categories")

    val categoryController by lazy {
        TemplateCategoryController()
    }

    val templateController by lazy {
        TemplateController()
    }

    final override fun initViews() {
        super.initViews()
        // Scrolls before selecting, because scrollToCategory compares the target index with the
        // previous selection.
        categoryController.callback = { category: MelvoVanHomeTemplateCategory, position: Int ->
            scrollToCategory(category, position)
            categoryController.selectedItem = category
        }
        binding.rvCategory.setItemSpacingDp(8)
        binding.rvCategory.setController(categoryController)
        // With one span this acts as a vertical list, so scrollToCategory sees a spanCount of 1.
        val manager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        binding.rvTemplate.layoutManager = manager
        binding.rvTemplate.setItemSpacingDp(12)
        binding.rvTemplate.setPadding(
            dpToPx(16f),
            binding.rvTemplate.paddingTop,
            dpToPx(4f),
            dpToPx(16f)
        )
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), 2131231114)!!)
        binding.rvTemplate.addItemDecoration(divider)
        templateController.callback = { template: Template ->
            openTemplateEditor(template, false, false)
        }
        binding.rvTemplate.setController(templateController)
        binding.rvTemplate.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Ignores scroll events during a programmatic scroll so that the selection does
                // not flicker through the categories in between.
                if (!awaitingScroll) return
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                // The call returns one position per span, and the first one is used. If nothing is
                // visible it can be -1 (NO_POSITION), and getOrNull then returns null, which ends
                // the handler.
                val position = layoutManager.findFirstVisibleItemPositions(null).firstOrNull() ?: return
                val categoryId = templateController.items.getOrNull(position)?.category ?: return
                // Sets the selection to null if no category in the category list has that id.
                categoryController.selectedItem = categoryController.items.firstOrNull { it.id == categoryId }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A user drag hands the category selection back to scroll events.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) awaitingScroll = true
            }
        })
        templateController.loadMoreCallback = { viewModel.loadMore() }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The categories from the arguments replace whatever the view model holds before the first
        // load starts.
        categories?.let { savedCategories ->
            viewModel.categories.update { savedCategories }
        }
        viewModel.load(TemplateListViewModel.INITIAL_PAGE)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTemplateListBinding.inflate(inflater, container, false)
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInsetsOfPaddingView(binding.toolbar)

        binding.btnBack.setOnSingleClickListener { closeScreen() }

        repeatOnStarted {
            viewModel.isLoading.collect { binding.progressBar.isVisible = it }
        }

        screenTracker.events().logScreenView()
    }

    /**
     * Finishes the whole activity, which delivers any result set in openTemplateEditor.
     */
    final override fun closeScreen() {
        requireActivity().finish()
    }

    final override fun showTemplates(categories: List<MelvoVanHomeTemplateCategory>) {
        categoryController.items = categories
        // Flattens the categories in order. For example, category A with 2 templates and B with 3
        // give 5 items: A's at 0–1 and B's at 2–4. A null item list adds nothing, and a missing
        // section becomes "".
        templateController.items = categories.flatMap { category ->
            (category.items ?: emptyList()).map { template ->
                TemplateItem(category.id, category.section ?: "", template)
            }
        }
        // Runs only for the first non-empty data while nothing is selected, so later pages do not
        // move the list.
        if (categories.isNotEmpty() && categoryController.selectedItem == null && !initialCategorySelected) {
            // Falls back to the first category when the arguments named none.
            val categoryId = selectedCategoryId ?: categories.firstOrNull()?.id ?: return
            selectedCategoryId = null
            initialCategorySelected = true
            lifecycleScope.launch {
                ScrollToCategoryCoroutine(categoryId, this@TemplateListFragment, categories)(this)
            }
        }
    }

    /**
     * Does not open an editor: it returns the template under "selectedTemplate" and closes the
     * screen. Both flags are ignored.
     */
    override fun openTemplateEditor(
        template: Template,
        autoApplySource: Boolean,
        isCreatedFromDraft: Boolean
    ) {
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().putExtras(bundleOf("selectedTemplate" to template))
        )
        closeScreen()
    }

    /**
     * Scrolls the template list to the given category, where index is that category's position in
     * the category list. It clears awaitingScroll first so that the scroll listener does not
     * override the selection while moving.
     */
    fun scrollToCategory(category: MelvoVanHomeTemplateCategory, index: Int) {
        awaitingScroll = false
        // Falls back to 0 when nothing is selected or the selection is no longer in the list.
        val selectedIndex = categoryController.selectedItem
            ?.let { selected -> categoryController.items.indexOf(selected).takeIf { it >= 0 } } ?: 0
        val manager = binding.rvTemplate.layoutManager as StaggeredGridLayoutManager
        val spanCount = manager.spanCount
        val items = templateController.items
        val lastIndex = items
            .indexOfLast { it.category == category.id }.takeIf { it >= 0 } ?: return
        val firstIndex = items
            .indexOfFirst { it.category == category.id }.takeIf { it >= 0 } ?: return
        // Aim at the middle of the category's items, one row above
        // If the middle sits within the first row, the list scrolls to the top.
        val scrollTo = ((firstIndex + lastIndex).div(2) - spanCount).coerceAtLeast(0)
        // Moving to the same or a neighbouring category scrolls smoothly. A jump from index 0 to 3
        // moves there at once.
        if (abs(index - selectedIndex) <= 1) {
            binding.rvTemplate.smoothScrollToPosition(scrollTo)
        } else {
            binding.rvTemplate.scrollToPosition(scrollTo)
        }
    }

    companion object
}
