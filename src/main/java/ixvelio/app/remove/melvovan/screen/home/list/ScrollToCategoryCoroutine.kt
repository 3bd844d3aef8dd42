/*
 * Applies the initial category selection once the lists are filled. It waits briefly, then either
 * scrolls the template list and the category list to the requested category and selects it, or
 * selects the first category. A second later it sets the fragment's awaitingScroll flag so that
 * template scroll events drive the selection again.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

class ScrollToCategoryCoroutine(
    private val categoryId: String,
    private val fragment: TemplateListFragment,
    private val categories: List<MelvoVanHomeTemplateCategory>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(20L)

        val firstCategoryId = categories.firstOrNull()?.id
        // A request for the first category yields null here, so that case only selects the first
        // category and does not scroll.
        val targetId = categoryId.takeIf { it != firstCategoryId }

        if (targetId != null) {
            categories.firstOrNull { it.id == targetId }
                ?.let { category ->
                    val position = categories.indexOfFirst { it.id == targetId }
                    // The scroll must run before the selection changes, because scrollToCategory
                    // reads the old selection to choose between a smooth scroll and a jump.
                    fragment.scrollToCategory(category, position)
                    fragment.categoryController.selectedItem = category
                    fragment.binding.rvCategory.scrollToPosition(position)
                }
        } else {
            fragment.categoryController.selectedItem = categories.firstOrNull()
        }

        // Let the programmatic scroll settle before scroll events drive the selection again
        delay(1000)
        fragment.awaitingScroll = true
    }
}
