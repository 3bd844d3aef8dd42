/*
 * Fetches two pages of home template categories through the repository from a local Backend. Each
 * category's items are flattened into TemplateItem rows and shown in a TemplateController's list
 * to check paging and taps. The first page is fetched with page_size=2, and its nextPage URL is
 * followed to the last page, whose nextPage is null. Each show step assigns rows, idles the main
 * looper and lays the list out tall enough to bind every row, which is when the load-more callback
 * is counted.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.Backend
import app.melvovan.cache.TemplateRepository2
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.CustomResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplateListTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    /**
     * The Backend wraps the application, its api feeds the repository, and it is stopped after
     * each test.
     */
    private val backend = Backend(app)
    private val repository = TemplateRepository2(backend.api)

    @After
    fun tearDown() = backend.stop()

    /**
     * Blocks on the repository call through backend.call and casts the result to Success, so a
     * failed fetch fails the test with a ClassCastException.
     */
    private fun page(url: String) = (backend.call { repository.getHomeCategories(url) } as CustomResult.Success).data

    /**
     * Each category's items become rows tagged with its id and section, and an absent section
     * becomes the empty string. Null data or null items throw.
     */
    private fun rows(response: MelvoVanHomeCategoryResponse) =
        response.data!!.flatMap { category -> category.items!!.map { TemplateItem(category.id, category.section ?: "", it) } }

    @Test
    fun rowsPageThroughTheServedTemplatesAndATapHandsOneOn() {
        val first = page(IxveLioApplication.getBaseUrl() + "api/templates/v1/categories?page=0&page_size=2")
        val last = page(first.nextPage!!)
        assertEquals(listOf("square", "portrait"), first.data!!.map { it.id })
        assertEquals(listOf("landscape") to null, last.data!!.map { it.id } to last.nextPage)

        val controller = TemplateController()
        var asked = 0
        val picked = mutableListOf<Template>()
        controller.loadMoreCallback = { asked++ }
        controller.callback = { picked += it }
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); adapter = controller.adapter }
        fun show(items: List<TemplateItem>) {
            controller.items = items
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 100, 5000)
        }
        show(rows(first))
        // Two categories on the first page yield four rows, and binding the last of them asks for
        // more once.
        assertEquals(4 to 1, controller.adapter.itemCount to asked)
        // Only the newly bound last row asks for the next page.
        show(rows(first) + rows(last))
        // The landscape category adds one row, giving five rows and two requests in all.
        assertEquals(5 to 2, controller.adapter.itemCount to asked)

        // Position 4 is the landscape row, and its click hands that Template to the callback.
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val landscape = picked.single()
        // The template keeps its fields as served: the id and a 1920x1080 aspect ratio.
        assertEquals("landscape-1" to AspectRatio(1920, 1080), landscape.id to landscape.aspectRatio)
        assertEquals(IxveLioApplication.getBaseUrl() + "api/templates/v1/thumbnails/landscape-1.png", landscape.thumbnail)
    }
}
