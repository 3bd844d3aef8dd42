package templates

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.auth.Backend
import app.auth.IxveLioApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplatePickTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend(app)
        loadKoinModules(module { single<IxveLioApi> { backend.api } })
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to "{\"templatePagingSize\":2}"))
    }

    @After
    fun tearDown() {
        backend.server.stop()
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    @Test
    fun listPagesInTheServedCategoriesAndATapReturnsTheTemplate() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TemplateListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The first page holds two categories; scrolling to its last row asks for the next page.
        idleUntil { fragment.templateController.items.size == 4 }
        fragment.binding.rvTemplate.scrollToPosition(3)
        idleUntil { fragment.templateController.items.size == 5 }
        assertEquals(listOf("square", "portrait", "landscape"), fragment.categoryController.items.map { it.id })
        val row = fragment.templateController.items.indexOfFirst { it.template.id == "portrait-2" }
        fragment.binding.rvTemplate.scrollToPosition(row)
        idleUntil { fragment.binding.rvTemplate.findViewHolderForAdapterPosition(row) != null }
        fragment.binding.rvTemplate.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertEquals("portrait-2", (shadowOf(host).resultIntent.getSerializableExtra("selectedTemplate") as Template).id)
        assertTrue(host.isFinishing)
    }
}
