package ixvelio.app.remove.passportmaker.screen.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.semanticsNodes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.passportmaker.data.PassportTemplate
import ixvelio.app.remove.passportmaker.screen.removebg.PassportMakerRemoveBackgroundActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PassportMakerHomeTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    // The screen refreshes the subscription from the backend as it opens.
    private val backend = Backend(app)

    @Before
    fun setUp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("KEY_PASSPORT_MAKER_HOME_CONFIG" to """{"templates":[{"id":"us","name":"US 2x2 in"},{"id":"eu","name":"EU 35x45 mm"}]}""")
        )
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens the passport maker's home with [intent] and taps the template named [name]. */
    private fun tapTemplate(intent: Intent, name: String): PassportMakerHomeComposeActivity {
        val activity = Robolectric.buildActivity(PassportMakerHomeComposeActivity::class.java, intent).setup().get()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val row = semanticsNodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name } }
        (generateSequence(row) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) })
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return activity
    }

    @Test
    fun sharedPhotoAndTappedTemplateGoToBackgroundRemoval() {
        val photo = Uri.parse("content://media/external/images/media/7")
        val intent = Intent(app, PassportMakerHomeComposeActivity::class.java)
            .setAction(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, photo)
        val started = shadowOf(tapTemplate(intent, "EU 35x45 mm")).nextStartedActivity
        assertEquals(PassportMakerRemoveBackgroundActivity::class.java.name, started.component!!.className)
        assertEquals(photo, started.data)
        assertEquals(PassportTemplate("eu", "EU 35x45 mm"), started.getParcelableExtra<PassportTemplate>("template"))
    }

    @Test
    fun withoutAPhotoTheTemplateOpensThePhotoPicker() {
        val started = shadowOf(tapTemplate(Intent(app, PassportMakerHomeComposeActivity::class.java), "US 2x2 in")).nextStartedActivity
        assertEquals(AssetPickerActivity::class.java.name, started.component!!.className)
        assertEquals("passport_maker", started.getParcelableExtra<AssetPickerConfig>("config")!!.service)
    }
}
